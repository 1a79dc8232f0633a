package com.talvetra.android.router.momo

import com.talvetra.momo.protocol.http.base.BaseHttpApi
import org.json.JSONObject

/**
 * Fetches the JSON reply of an API url.
 */
class JsonFetcherImpl : JsonFetcher {
    override fun fetch(url: String): JSONObject = JSONObject(BaseHttpApi.doPost(url, HashMap()))
}
