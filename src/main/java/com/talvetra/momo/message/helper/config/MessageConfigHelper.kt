/*
 * One shared instance reads two message-config switch strings from KV, each getter under its own
 * key constant.
 */
package com.talvetra.momo.message.helper.config

import com.talvetra.framework.storage.kv.KV

/**
 * The message config's switch strings, kept in KV; null until stored.
 */
class MessageConfigHelper private constructor() {
    fun getTopTabVideoSwitch(): String? = KV.getString(KEY_TOP_TAB_VIDEO, null)

    fun getChatChannelSwitch(): String? = KV.getString(KEY_CHAT_CHANNEL, null)

    companion object {
        const val KEY_TOP_TAB_VIDEO = "key_message_top_tab_video"
        const val KEY_CHAT_CHANNEL = "key_message_chat_channel"
        // Built once with the companion, and the constructor is private, so getInstance hands out
        // only this object.
        private val instance = MessageConfigHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
