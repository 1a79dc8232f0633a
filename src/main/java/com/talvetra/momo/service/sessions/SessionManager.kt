package com.talvetra.momo.service.sessions

import org.json.JSONObject

/** The session list as a whole. */
class SessionManager private constructor() {
    /** How many sessions there are and how many unread messages they hold, as JSON. */
    fun getSessionSummary(): String {
        val sessions = SessionService.getInstance().getAllSessions()
        return JSONObject().put("count", sessions.size).put("unread", sessions.sumOf { it.unread }).toString()
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
