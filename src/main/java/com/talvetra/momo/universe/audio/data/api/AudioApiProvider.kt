/*
 * One shared Api posts an empty form to the universe loading endpoint, and Gson maps the reply's
 * data object into a LoadingBean.
 */
package com.talvetra.momo.universe.audio.data.api

import com.google.gson.Gson
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import com.talvetra.momo.universe.user.response.UniverseUserResponse
import org.json.JSONObject

/** The universe's API. */
object AudioApiProvider {
    /** What the universe loads with: the signed-in user's universe user. */
    class LoadingBean(val universeUser: UniverseUserResponse?)

    class Api {
        fun fetchLoadingBean(): LoadingBean? {
            // A reply with no data object returns null, while a reply that is not JSON throws to
            // the caller.
            val data = JSONObject(BaseHttpApi.doPost("https://api.talvetra.com/v1/universe/loading", HashMap())).optJSONObject("data") ?: return null
            return Gson().fromJson(data.toString(), LoadingBean::class.java)
        }
    }

    private val api = Api()

    @JvmStatic
    fun api() = api
}
