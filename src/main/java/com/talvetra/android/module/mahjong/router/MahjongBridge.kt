package com.talvetra.android.module.mahjong.router

/** What the mahjong game asks of the app: users, friends, groups, messages and the app's service. */
interface MahjongBridge {
    /** Hears the answer: code 0 with its data, else the failure's code. */
    interface Callback {
        fun onResult(code: Int, data: String?)
    }

    fun getUserInfo(momoid: String?): String?
    fun isServiceActive(): Boolean
    fun startService(callback: Callback?): Boolean
    fun getOptimizeFlag(): Int
    fun sendMessage(content: String?, sessionId: String?, sessionType: Int, callback: Callback?): String?
    fun loadFriends(callback: Callback?)
    fun getGroupInfo(gid: String?, callback: Callback?)
    fun forwardMessage(msgId: String?, chatId: String?, chatType: Int, callback: Callback?): String?
}
