package com.talvetra.momo.protocol.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import com.talvetra.momo.service.bean.User
import org.json.JSONObject

/** The user profile API; a user's JSON has the names of User's fields. */
class UserApi private constructor() {
    /** The profiles of those users, as far as the server knows them. */
    fun fetchUsers(momoids: Array<out String>): List<User>? {
        val list = JSONObject(BaseHttpApi.doPost("$HOST/v1/user/profile/batch", hashMapOf("momoids" to momoids.joinToString(","))))
            .getJSONObject("data").getJSONArray("list")
        return (0 until list.length()).map { parseUserSample(list.getJSONObject(it)) }
    }

    /** Fills the user with the profile of that id. */
    fun fillUser(user: User, momoid: String?) {
        val data = JSONObject(BaseHttpApi.doPost("$HOST/v1/user/profile", hashMapOf("momoid" to momoid.orEmpty()))).getJSONObject("data")
        GsonBuilder().registerTypeAdapter(User::class.java, InstanceCreator { user }).create().fromJson(data.toString(), User::class.java)
    }

    companion object {
        private const val HOST = "https://api.talvetra.com"
        private val instance = UserApi()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun parseUserSample(json: JSONObject): User = Gson().fromJson(json.toString(), User::class.java)
    }
}
