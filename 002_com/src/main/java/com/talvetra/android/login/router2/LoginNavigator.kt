/*
 * Navigation service that LoginFacadeImpl gets from AppAssembler to open Lua pages and build login
 * or register intents.
 */
package com.talvetra.android.login.router2

import android.content.Context
import android.content.Intent
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.mls.InitData

interface LoginNavigator {
    fun openLuaPage(context: Context, initData: InitData)

    fun openLoginRegisterPage(context: Context, m: LoginRegisterTransmitBean, code: Int)

    /**
     * The result may be null, and LoginFacadeImpl passes 1, 2 or 3 as code for login, register and
     * verify.
     */
    fun createLoginRegisterIntent(context: Context, m: LoginRegisterTransmitBean, code: Int): Intent?
}
