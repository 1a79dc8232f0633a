package com.talvetra.momo.service.sessions

import com.talvetra.momo.service.bean.User

/** The user a session is with (its id is the user's). */
object SessionUserProvider {
    @JvmStatic
    fun getUser(sessionId: String?): User? = SessionService.findUser(sessionId)
}
