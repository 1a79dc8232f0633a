package com.talvetra.momo.maintab.sessionlist

import com.talvetra.momo.AppSession
import com.talvetra.momo.service.sessions.MessageServiceHelper

/** Pins sessions to the top of the session list (the sessions' sticky time; 0 is not pinned). */
class SessionStickyHelper private constructor() {
    enum class ChatType { TYPE_USER, TYPE_VCHAT_SUPER_ROOM }

    fun stick(sessionId: String?, type: ChatType, time: Long) = setSticky(sessionId, time)

    /** For a voice-chat room the id is the room's vid. */
    fun unstick(id: String?, type: ChatType) =
        setSticky(if (type == ChatType.TYPE_VCHAT_SUPER_ROOM) MessageServiceHelper.getSessionIdOfVChatSuperRoom(id) else id, 0)

    private fun setSticky(sessionId: String?, time: Long) =
        AppSession.getApp().getDatabase().execSQL("UPDATE sessions SET sticky = ? WHERE session_id = ?", arrayOf<Any>(time, sessionId.orEmpty()))

    companion object {
        private val instance = SessionStickyHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
