package com.talvetra.momo.setting

import com.talvetra.framework.storage.kv.KV

/** The signed-in user's friend counters and the friend list's refresh time, kept per account in KV. */
object FriendSettings {
    private fun get(key: String) = KV.getUserInt(key, 0)

    private fun set(key: String, value: Number) = KV.saveUserValue(key, value)

    @JvmStatic fun getTotalFriends() = get("total_friends")
    @JvmStatic fun setTotalFriends(count: Int) = set("total_friends", count)
    @JvmStatic fun getMutualCount() = get("mutual_count")
    @JvmStatic fun setMutualCount(count: Int) = set("mutual_count", count)
    @JvmStatic fun getFollowCount() = get("follow_count")
    @JvmStatic fun setFollowCount(count: Int) = set("follow_count", count)
    @JvmStatic fun getFollowerCount() = get("follower_count")
    @JvmStatic fun getNewFollowerCount() = get("new_follower_count")
    /** -1 until a count was stored, so that no list's size matches an unknown count. */
    @JvmStatic fun getFriendCount() = KV.getUserInt("friend_count", -1)
    @JvmStatic fun setFriendCount(count: Int) = set("friend_count", count)

    /** When the friend list was last refreshed. */
    @JvmStatic fun setTimestamp(time: Long) = set("friend_list_timestamp", time)
}
