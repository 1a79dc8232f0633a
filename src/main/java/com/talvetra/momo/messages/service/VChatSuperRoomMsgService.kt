package com.talvetra.momo.messages.service

import com.talvetra.momo.AppSession
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.service.sessions.MessageServiceHelper

/** The messages of voice-chat super rooms (chat type 7), by the room's session id. */
class VChatSuperRoomMsgService private constructor() {
    /** requestSize messages from position on (forward), or the requestSize before it, oldest first. */
    fun findMessages(sessionId: String?, position: Int, forward: Boolean, requestSize: Int): List<Message> {
        val all = MessageServiceHelper.getInstance().findMessages(CHAT_TYPE, MessageServiceHelper.getVidOfSession(sessionId))
        val from = if (forward) position else maxOf(0, position - requestSize)
        val to = if (forward) position + requestSize else position
        return all.subList(from.coerceIn(0, all.size), to.coerceIn(0, all.size))
    }

    fun clearMessages(sessionId: String?) {
        AppSession.getApp().getDatabase().delete("messages", "chat_type = ? AND remote_id = ?", arrayOf(CHAT_TYPE.toString(), MessageServiceHelper.getVidOfSession(sessionId)))
    }

    /** Deletes those messages of the room; sessionType is the room's session type. */
    fun deleteMessages(sessionId: String?, msgIds: Array<String>?, sessionType: Int) {
        msgIds?.forEach { MessageServiceHelper.getInstance().getMessage(sessionId, it, CHAT_TYPE)?.let { m -> MessageServiceHelper.getInstance().deleteMessage(m, false) } }
    }

    companion object {
        private const val CHAT_TYPE = 7
        private val instance = VChatSuperRoomMsgService()

        @JvmStatic
        fun getInstance() = instance
    }
}
