package com.talvetra.android.mvvm.luaview.utils

import android.app.Activity
import android.content.Intent
import com.talvetra.android.login.bindphone.view.BindPhoneStatusActivity
import com.talvetra.android.login.router2.LoginNavigator
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.thirdlogin.presentation.view.ThirdLoginActivity
import info.xudshen.android.appasm.AppAssembler

/** Third-party logins started from a login page: each opens the third-party login screen for its party. */
object ThirdLoginHelper {
    const val REQUEST_CODE = 1010

    private fun login(activity: Activity, type: Int, requestCode: Int) {
        val intent = Intent(activity, ThirdLoginActivity::class.java)
            .putExtra("key_login_register_transmit_model", LoginRegisterTransmitBean(registerType = type))
        activity.startActivityForResult(intent, requestCode)
    }

    @JvmStatic @JvmOverloads
    fun loginWithWeixin(activity: Activity, requestCode: Int = REQUEST_CODE) = login(activity, 1, requestCode)

    @JvmStatic @JvmOverloads
    fun loginWithQq(activity: Activity, requestCode: Int = REQUEST_CODE) = login(activity, 2, requestCode)

    @JvmStatic
    fun loginWithFacebook(activity: Activity, requestCode: Int) = login(activity, 7, requestCode)

    @JvmStatic
    fun loginWithGoogle(activity: Activity, requestCode: Int) = login(activity, 8, requestCode)

    /** The server asks to sign in again: the login page opens. */
    @JvmStatic
    fun authorizeLogin(activity: Activity) =
        AppAssembler.getService(LoginNavigator::class.java).openLoginRegisterPage(activity, LoginRegisterTransmitBean(), 1)

    /** The server asks for a bound phone first: the bind-phone screen opens. */
    @JvmStatic
    fun bindLogin(activity: Activity) = activity.startActivity(Intent(activity, BindPhoneStatusActivity::class.java))
}
