package com.talvetra.momo.luaview.utils

/**
 * The screens that host the Lua login pages: the one for a signed-out user and the login check.
 */
interface LuaActivityProvider {
    fun getUnLoginActivity(): Class<*>

    fun getLoginVerifyActivity(): Class<*>
}
