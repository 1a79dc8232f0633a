package com.talvetra.momo.luaview.lt

/**
 * The friend notices the Lua pages show, by friend id: the notice ids added and not yet removed.
 */
object LTFriendNoticeManager {
    private val notices = HashMap<String, MutableSet<Int>>()

    @JvmStatic
    @Synchronized
    fun addFriendNotice(noticeId: Int, id: String) {
        notices.getOrPut(id) { LinkedHashSet() }.add(noticeId)
    }

    @JvmStatic
    @Synchronized
    fun removeFriendNotice(noticeId: Int, id: String) {
        notices[id]?.remove(noticeId)
    }

    @JvmStatic
    @Synchronized
    fun getFriendNotices(id: String): List<Int> = notices[id]?.toList() ?: emptyList()
}
