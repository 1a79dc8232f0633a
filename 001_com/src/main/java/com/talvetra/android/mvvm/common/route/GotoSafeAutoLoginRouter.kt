/*
 * Router handler for "goto_safe_auto_login" that opens the account-login page preset with
 * credentials from the goto's JSON params. getExtras parses the params into three fields and
 * always returns an empty Bundle. createIntent reads those fields, so it depends on getExtras
 * having run first on the same instance. If an account is already logged in, createIntent shows a
 * toast and returns an empty Intent.
 */
package com.talvetra.android.mvvm.common.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.router2.LoginNavigator
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.router.momo.GotoRouter
import info.xudshen.android.appasm.AppAssembler
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.moarch.account.AccountKit
import org.json.JSONObject

class GotoSafeAutoLoginRouter : GotoRouter.Handler {

    override fun getGotoKey(): String {
        return "goto_safe_auto_login"
    }

    override fun interceptGoto(context: Context, params: GotoRouter.GotoInfo): Boolean {
        return false
    }

    private var username: String? = null
    private var password: String? = null
    private var loginSuccess = false
    override fun getExtras(params: GotoRouter.GotoInfo): Bundle {
        val bundle = Bundle()
        try {
            val jsonParams = params.getParams()!!
            val json = JSONObject(jsonParams)
            // Becomes true once the string parses as JSON, even when username or password is
            // absent; optString then yields empty strings. For example, {"username":"a"} gives
            // true, "a" and "".
            loginSuccess = true
            username = json.optString("username")
            password = json.optString("password")
        } catch (e: Exception) {
            loginSuccess = false
            username = null
            password = null
            MDLog.printErrStackTrace("log_module", e)
        }
        return bundle
    }

    override fun createIntent(context: Context): Intent? {

        return if (AccountKit.getAccountManager().isLoggedIn()) {
            Toaster.show("请登出当前账号进行登录")
            Intent()
        } else {
            val loginFrom = LoginRegisterTransmitBean(
                    "login_source_goto",
                    autoLoginForAccountLogin = loginSuccess,
                    presetNameForAccountLogin = username,
                    presetPasswordForAccountLogin = password)
            AppAssembler.getService(LoginNavigator::class.java)
                    .createLoginRegisterIntent(context, loginFrom, 2)
        }
    }

}
