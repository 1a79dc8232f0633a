package com.talvetra.android.router.momo

import android.content.Intent
import com.talvetra.android.LoginUrls
import com.talvetra.mmutil.app.AppContext

/** The new current account is announced like any login: with the login-success broadcast. */
class MomoRouter2Impl : MomoRouter2 {
    override fun onAccountChanged(userId: String) {
        val context = AppContext.getContext()
        context.sendBroadcast(Intent(LoginUrls.loginSuccessAction).setPackage(context.packageName).putExtra("momoid", userId))
    }
}
