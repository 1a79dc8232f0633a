/*
 * Opens Lua-driven login screens. InitData becomes a bundle for LuaViewActivity or
 * LoginLuaActivity, and for login or registration the account login page URL gets extras built
 * from a LoginRegisterTransmitBean. The bean is also attached whole under
 * key_login_register_transmit_model, so the activity receives both the Lua page extras and the
 * model.
 */
package com.talvetra.android.router.momo.business.login

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import com.talvetra.android.LoginUrls
import com.talvetra.android.login.router2.LoginNavigator
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.data.util.LoginRegisterTransmitFactory
import com.talvetra.android.mvvm.luaview.data.util.toMap
import com.talvetra.android.mvvm.luaview.view.LoginLuaActivity
import com.talvetra.mls.InitData
import com.talvetra.mls.MLSBundleUtils
import com.talvetra.momo.luaview.LuaViewActivity

internal class LoginRouterImpl : LoginNavigator {

    override fun openLuaPage(context: Context, data: InitData) {
        context.startActivity(Intent(context, LuaViewActivity::class.java).putExtras(MLSBundleUtils.createBundle(data)))
    }

    override fun createLoginRegisterIntent(context: Context, transmitBean: LoginRegisterTransmitBean, transmitType: Int): Intent {
        val data = MLSBundleUtils.createInitData(LoginUrls.accountLoginPageUrl)
        // Here the extras come straight from the bean, unlike openLoginRegisterPage, which builds
        // them field by field.
        data.extras = transmitBean.toMap(transmitType)
        return Intent(context, LoginLuaActivity::class.java)
            .putExtras(MLSBundleUtils.createBundle(data))
            .putExtra("key_login_register_transmit_model", transmitBean as Parcelable)
    }

    override fun openLoginRegisterPage(
        context: Context,
        transmitBean: LoginRegisterTransmitBean,
        transmitType: Int
    ) {
        val initData = MLSBundleUtils.createInitData(LoginUrls.accountLoginPageUrl)
        // A null login source falls back to login_source_other.
        val source = transmitBean.loginSource ?: "login_source_other"
        val presetUserName =
            if (!TextUtils.isEmpty(transmitBean.presetNameForAccountLogin))
                transmitBean.presetNameForAccountLogin
            else transmitBean.multiPreviousUserName
        initData.extras = LoginRegisterTransmitFactory.createMap(transmitType, source, presetUserName, transmitBean.multiPreviousUserAvatar)

        // The cast needs the bean to implement Parcelable.
        context.startActivity(
            Intent(context, LoginLuaActivity::class.java)
                .putExtras(MLSBundleUtils.createBundle(initData))
                .putExtra("key_login_register_transmit_model", transmitBean as Parcelable)
        )
    }

}
