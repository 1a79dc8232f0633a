/*
 * Router handler for the "goto_add_account_login" key that never intercepts, adds no extras, and
 * builds the login/register intent through the LoginNavigator service.
 */
package com.talvetra.android.mvvm.common.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvetra.android.login.router2.LoginNavigator
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.router.momo.GotoRouter
import info.xudshen.android.appasm.AppAssembler

class GotoAddAccountLoginRouter() : GotoRouter.Handler {

    override fun getGotoKey(): String {
        return "goto_add_account_login"
    }

    override fun interceptGoto(context: Context, params: GotoRouter.GotoInfo): Boolean {
        return false
    }

    override fun getExtras(params: GotoRouter.GotoInfo): Bundle {
        return Bundle()
    }

    override fun createIntent(context: Context): Intent? {
        // Tags the bean with "login_source_goto" and passes 2, the same values GotoLoginRouter
        // uses when no account is logged in; this handler does not check login state first.
        val loginFrom = LoginRegisterTransmitBean("login_source_goto")
        val connector: LoginNavigator = AppAssembler.getService(LoginNavigator::class.java)
        return connector.createLoginRegisterIntent(context, loginFrom, 2)
    }

}
