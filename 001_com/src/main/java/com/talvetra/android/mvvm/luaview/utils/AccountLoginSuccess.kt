/*
 * After an account login succeeds, logs it under the account-login event with the momoId. It then
 * asks the assembled AvatarFileService to open the avatar page, using the transmit bean's flags.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.app.Activity
import android.content.Context
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mvvm.accountlogin.domain.model.AccountLoginModel
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import info.xudshen.android.appasm.AppAssembler

internal suspend fun AccountLoginModel.handleAccountLoginSuccess(context: Context?, transmitBean: LoginRegisterTransmitBean) {
    LoginRegisterLog.instance.logLoginSuccess("success_login_account", momoId)
    // The context must be a non-null Activity, or the cast throws after the log entry is written.
    // The fourth argument is false here, where the multi-login path passes true.
    AppAssembler.getService(AvatarFileService::class.java).openAvatarPage(
        context as Activity,
        transmitBean.isAddingMultiAccount,
        transmitBean.authActivityName,
        false,
        hasLoginBefore
    )
}
