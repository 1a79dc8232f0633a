package com.talvetra.momo.guest

import android.content.Context
import com.talvetra.android.router.momo.GotoRouter
import com.talvetra.android.router.momo.business.ShareInfo
import com.talvetra.moarch.account.AccountKit
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONObject

/**
 * The guest gate: a user who has not signed in is a guest, and what needs an account opens the
 * login page instead (the "goto_login" goto, with the page source, and what was being shared).
 */
object GuestLoginHelper {
    @JvmStatic
    fun isGuest(): Boolean = !AccountKit.getAccountManager().isLoggedIn

    @JvmStatic
    fun showLogin(context: Context, loginPageSource: String?) = login(context, JSONObject().put("source", loginPageSource))

    @JvmStatic
    fun showLoginWithParams(context: Context, params: ShareInfo, loginPageSource: String?) = login(context,
        JSONObject().put("source", loginPageSource).put("title", params.title).put("desc", params.desc)
            .put("image_url", params.imageUrl).put("url", params.url))

    private fun login(context: Context, params: JSONObject) {
        AppAssembler.getService(GotoRouter::class.java).executeGoto("[|goto_login|$params]", context)
    }
}
