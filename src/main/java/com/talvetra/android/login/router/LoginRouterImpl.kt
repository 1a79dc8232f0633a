package com.talvetra.android.login.router

import android.content.Context
import com.talvetra.momo.navigation.GotoDispatcher
import org.json.JSONObject

/**
 * Opens the login page through its goto ("goto_login", or "goto_add_account_login"), with the source.
 */
class LoginRouterImpl : LoginRouter {
    override fun gotoLogin(context: Context, source: String?, addAccount: Boolean) {
        val key = if (addAccount) "goto_add_account_login" else "goto_login"
        GotoDispatcher.create("[|$key|${JSONObject().put("source", source)}]", context).dispatch()
    }
}
