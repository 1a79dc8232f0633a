package com.talvetra.android.mvvm.base.data.api

import android.content.Intent
import android.os.Bundle
import com.talvetra.android.LoginUrls
import com.talvetra.android.mvvm.oppokeychain.KeyChainTool
import com.talvetra.mmutil.app.AppContext
import com.talvetra.moarch.account.AccountKit
import org.json.JSONObject

/** Ends a login the server accepted. */
object LoginResultHandler {

    /**
     * The account is saved with its session and profile (name, avatar) and made current; the
     * account it replaces is logged out, keeping its session when the login switches accounts.
     * The phone's keychain keeps the new session. Announced with the login-success broadcast. The
     * account/password, register type, live channel and login type are for the larger program's
     * home screen, which is not here.
     */
    fun handleLogin(momoid: String, session: String, account: String, password: String, registerType: Int,
                    switchAccount: Boolean, loginSource: String?, profile: JSONObject?,
                    liveAdChannel: Boolean, liveChannelGoto: String?, loginType: Int): Boolean {
        val manager = AccountKit.getAccountManager()
        val previous = manager.getCurrentUserId()
        if (previous != null && previous != momoid) {
            manager.logout(previous, Bundle().apply { putBoolean("KEY_SWITCH_ACCOUNT", switchAccount) }, true)
        }
        manager.saveAccount(momoid, session, profile?.optString("name", null), profile?.optString("avatar", null), null)
        KeyChainTool.saveKeyChainIfChanged()
        val context = AppContext.getContext()
        context.sendBroadcast(Intent(LoginUrls.loginSuccessAction).setPackage(context.packageName)
            .putExtra("momoid", momoid).putExtra("source", loginSource))
        return true
    }
}
