/*
 * Answers LuaActivityProvider with fixed Class objects: LuaViewUnLoginActivity from
 * getUnLoginActivity and LoginVerifyLuaActivity from getLoginVerifyActivity. It returns types,
 * never instances.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.android.mvvm.luaview.view.LoginVerifyLuaActivity
import com.talvetra.android.mvvm.luaview.view.LuaViewUnLoginActivity
import com.talvetra.momo.luaview.utils.LuaActivityProvider

class LuaViewActivityRouter : LuaActivityProvider {
    override fun getUnLoginActivity(): Class<*> {
        return LuaViewUnLoginActivity::class.java
    }

    override fun getLoginVerifyActivity(): Class<*> {
        return LoginVerifyLuaActivity::class.java
    }
}
