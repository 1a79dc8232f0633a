/*
 * Router handler for "goto_register" that builds the login/register intent with 3 when nobody is
 * logged in.
 */
package com.talvetra.android.mvvm.common.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talvetra.android.login.router2.LoginNavigator
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.router.momo.GotoRouter
import info.xudshen.android.appasm.AppAssembler
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.moarch.account.AccountKit

class GotoRegisterRouter : GotoRouter.Handler {

    override fun getGotoKey(): String {
        return "goto_register"
    }

    override fun interceptGoto(context: Context, params: GotoRouter.GotoInfo): Boolean {
        return false
    }

    override fun getExtras(params: GotoRouter.GotoInfo): Bundle {
        return Bundle()
    }

    override fun createIntent(context: Context): Intent? {
        // A logged-in user gets a toast asking them to log out before registering, and an empty
        // Intent with no target is returned instead of null.
        return if (AccountKit.getAccountManager().isLoggedIn()) {
            Toaster.show("请登出当前账号进行注册")
            Intent()
        } else {
            val loginFromBean = LoginRegisterTransmitBean("login_source_goto")
            AppAssembler.getService(LoginNavigator::class.java)
                    .createLoginRegisterIntent(context, loginFromBean, 3)
        }
    }

}
