package com.talvetra.android.fep.prediction

import com.google.gson.Gson
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import org.json.JSONObject

/**
 * The recommend API's call: the params go as a form POST through the program's HTTP base, and the
 * reply's data is read as the scored list.
 */
internal object RecommendPostService : PostService {
    override fun <T> post(url: String, params: Map<String, String>): ScoredDataList {
        val data = JSONObject(BaseHttpApi.doPost(url, params)).optJSONObject("data") ?: JSONObject()
        return Gson().fromJson(data.toString(), ScoredDataList::class.java)
    }
}
