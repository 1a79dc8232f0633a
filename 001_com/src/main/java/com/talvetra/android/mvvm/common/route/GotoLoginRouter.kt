/*
 * Router handler for "goto_login" that sends a logged-in user to the main tab and anyone else to
 * the login/register page. getExtras does the parsing: it sets a splash flag when logged in and
 * stores the JSON "username" in a field. createIntent then reads that field as the preset account
 * name, so getExtras must be called first for the name to be used.
 */
package com.talvetra.android.mvvm.common.route

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.cosmos.mdlog.MDLog
import com.talvetra.android.login.router2.LoginNavigator
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.router.momo.GotoRouter
import info.xudshen.android.appasm.AppAssembler
import com.talvetra.moarch.account.AccountKit
import org.json.JSONObject

class GotoLoginRouter : GotoRouter.Handler {

    override fun getGotoKey(): String {
        return "goto_login"
    }

    /**
     * Shared between getExtras and createIntent; stays null until getExtras parses successfully.
     */
    private var username: String? = null

    override fun interceptGoto(context: Context, params: GotoRouter.GotoInfo): Boolean {
        return false
    }

    override fun getExtras(params: GotoRouter.GotoInfo): Bundle {
        val bundle = Bundle()
        val isLogined = AccountKit.getAccountManager().isLoggedIn()
        if (isLogined) {
            bundle.putBoolean("KEY_GOTO_MAINTAB_SHOW_SPLASH", false)
        }
        try {
            // A null params string throws here and, like invalid JSON, is caught so username is
            // reset to null; a missing key gives an empty string instead.
            val jsonParams = params.getParams()!!
            val json = JSONObject(jsonParams)
            username = json.optString("username")
        } catch (e: Exception) {
            username = null
            MDLog.printErrStackTrace("log_module", e)
        }
        return bundle
    }

    override fun createIntent(context: Context): Intent? {

        return if (AccountKit.getAccountManager().isLoggedIn()) {
            val intent = AppAssembler.getService(AvatarFileService::class.java)
                    .getMainTabIntent(context as Context, false, false, false)
            // Clears activities above the main tab when it is already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent
        } else {
            val loginFrom = LoginRegisterTransmitBean("login_source_goto", presetNameForAccountLogin = username)
            AppAssembler.getService(LoginNavigator::class.java)
                    .createLoginRegisterIntent(context, loginFrom, 2)
        }
    }

}
