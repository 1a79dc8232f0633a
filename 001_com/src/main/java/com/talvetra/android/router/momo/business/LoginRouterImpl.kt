/*
 * Implements ShareRouter by sending its calls into the guest login flow. Both open calls show
 * login through GuestLoginHelper, and click binding wraps the caller's lambda in a
 * GuestClickListener subclass.
 */
package com.talvetra.android.router.momo.business

import android.content.Context
import android.view.View
import com.talvetra.momo.guest.GuestLoginHelper
import com.talvetra.momo.guest.listener.GuestClickListener

/**
 * 登录模块路由实现
 */
class LoginRouterImpl : ShareRouter {

    override fun openShare(context: Context, loginPageSource: String) {
        GuestLoginHelper.showLogin(context, loginPageSource)
    }

    override fun shareWithInfo(
        context: Context,
        logClickFrom: String?,
        params: ShareInfo,
        loginPageSource: String?
    ) {
        // logClickFrom is not forwarded; only params and the page source reach the helper.
        GuestLoginHelper.showLoginWithParams(context, params, loginPageSource)
    }

    override fun bindClickAction(view: View, listener: (View) -> Unit, loginPageSource: String?) {
        view.setOnClickListener(LoginClickListener(loginPageSource, listener, loginPageSource))
    }

    private class LoginClickListener(
        val source: String?,
        val listener: (View) -> Unit,
        pageSource: String?
    ) : GuestClickListener(pageSource) {
        /**
         * The caller's lambda runs only when GuestClickListener calls this hook.
         */
        override fun onValidClick(v: View) {
            listener.invoke(v)
        }

    }
}
