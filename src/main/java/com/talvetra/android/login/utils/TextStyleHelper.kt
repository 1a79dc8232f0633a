package com.talvetra.android.login.utils

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import com.talvetra.android.login.logout.LogoutParams
import com.talvetra.android.login.logout.LogoutUseCase
import com.talvetra.android.login.router2.LoginRouter
import com.talvetra.framework.rxjava.interactor.CommonSubscriber
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.android.view.dialog.DialogUtils
import info.xudshen.android.appasm.AppAssembler

/** The account screens' exit flow. */
object TextStyleHelper {
    @JvmField
    val instance = this

    /**
     * Logs the current account out on the server, which answers the account's password-free
     * token, then here (the account stays saved with that token), and opens the login screen.
     * A failed server logout still logs out here.
     */
    @JvmStatic
    fun exitAccount(activity: Activity, logoutType: Int) {
        val manager = AccountKit.getAccountManager()
        val user = manager.getCurrentUser() ?: return
        LogoutUseCase().execute(object : CommonSubscriber<String>() {
            override fun onNext(token: String) {
                manager.logout(user.id)
                manager.setLoginWithoutPwdToken(user.id, token)
                AppAssembler.getService(LoginRouter::class.java).startLogin(activity)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                manager.logout(user.id)
                AppAssembler.getService(LoginRouter::class.java).startLogin(activity)
            }
        }, LogoutParams(user.session, logoutType))
    }

    /** Saves the login page's tab count. */
    fun setLoginTab(tabCount: Int) = KV.saveValue("key_login_tab_count", tabCount)

    /** Asks whether to exit an account that has no phone bound (it could not be got back). */
    @JvmStatic
    fun createBindPhoneDialog(activity: Activity, onExit: DialogInterface.OnClickListener): Dialog =
        DialogUtils.makeConfirm(activity, "当前帐号未绑定手机，退出后可能无法再次登录，确定退出吗？", "取消", "退出", null, onExit)
}
