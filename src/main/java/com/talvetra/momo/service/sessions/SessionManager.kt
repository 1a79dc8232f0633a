package com.talvetra.momo.service.sessions

import com.talvetra.momo.service.bean.Message
import org.json.JSONObject

/** The session list as a whole: each message moves its session (of a user, a group or a voice-chat room) to the top. */
class SessionManager private constructor() {
    /** A message that came in adds one unread. */
    fun update(message: Message) {
        val (id, type, remoteId) = when (message.chatType) {
            2 -> Triple(getGroupSessionId(message.groupId), SessionService.TYPE_GROUP, message.groupId)
            7 -> Triple(MessageServiceHelper.getSessionIdOfVChatSuperRoom(message.vchatRoomId), SessionService.TYPE_VCHAT_SUPER_ROOM, message.vchatRoomId)
            else -> Triple(getUserSessionId(message.remoteId), SessionService.TYPE_CHAT, message.remoteId)
        }
        SessionService.getInstance().saveSession(id, type, remoteId, message, if (message.receive) 1 else 0)
    }

    /** How many sessions there are and how many unread messages they hold, as JSON. */
    fun getSessionSummary(): String {
        val sessions = SessionService.getInstance().getAllSessions()
        return JSONObject().put("count", sessions.size).put("unread", sessions.sumOf { it.unread }).toString()
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getUserSessionId(momoid: String?) = "u_$momoid"

        @JvmStatic
        fun getGroupSessionId(groupId: String?) = "g_$groupId"
    }
}
