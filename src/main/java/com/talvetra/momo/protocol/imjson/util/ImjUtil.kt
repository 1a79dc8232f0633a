package com.talvetra.momo.protocol.imjson.util

import com.talvetra.momo.AppSession

object ImjUtil {
    /** The IM is signed in with the signed-in account. */
    @JvmStatic
    fun isLoggedIn(): Boolean = AppSession.isLoggedIn()
}
