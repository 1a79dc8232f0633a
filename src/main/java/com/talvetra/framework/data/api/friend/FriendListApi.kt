package com.talvetra.framework.data.api.friend

import com.google.gson.Gson
import com.talvetra.momo.contact.bean.FriendGroup
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import org.json.JSONObject

/** The friend list API: the friends in their groups, and how many there are. */
class FriendListApi {
    class FriendList(private val total: Int, private val data: List<FriendGroup>) {
        fun getTotal(): Int = total

        fun getData(): List<FriendGroup> = data
    }

    /** At most count friends. */
    fun getFriendListV2(count: Int): FriendList {
        val data = JSONObject(BaseHttpApi.doPost("https://api.talvetra.com/v2/friend/list", hashMapOf("count" to count.toString()))).getJSONObject("data")
        val groups = data.getJSONArray("groups")
        return FriendList(data.getInt("total"), (0 until groups.length()).map { Gson().fromJson(groups.getString(it), FriendGroup::class.java) })
    }
}
