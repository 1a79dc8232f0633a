/*
 * Runs the steps that follow a successful account-and-password login or registration. It logs the
 * success with the model's momoId, then hands the activity, the multi-account flag, the auth
 * activity name and the prior-login flag to AvatarFileService.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.app.Activity
import android.content.Context
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mvvm.accountlogin.domain.model.AccountLoginModel
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.log.LoginRegisterLog

/**
 * 账号密码登录&注册 登录成功的后续操作
 */
internal suspend fun AccountLoginModel.onLoginSuccess(context: Context?, transmitBean: LoginRegisterTransmitBean) {

    LoginRegisterLog.instance.logLoginSuccess("success_login_account", momoId)

    val avatarFileService: AvatarFileService = info.xudshen.android.appasm.a.a(AvatarFileService::class.java)
    // The context must be an Activity, because the cast throws for any other type and for null.
    avatarFileService.handleLoginSuccess(context as Activity, transmitBean.isAddingMultiAccount, transmitBean.authActivityName, false, hasLoginBefore)
}
