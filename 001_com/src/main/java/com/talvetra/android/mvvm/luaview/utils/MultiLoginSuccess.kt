/*
 * After a multi-account login succeeds, logs it under the multi-login event with the momoId. It
 * then has the assembled AvatarFileService open the avatar page, using the transmit bean's flags.
 */
package com.talvetra.android.mvvm.luaview.utils

import android.app.Activity
import android.content.Context
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.base.domain.model.MultiLoginModel
import com.talvetra.android.mvvm.common.log.LoginRegisterLog
import info.xudshen.android.appasm.AppAssembler

internal suspend fun MultiLoginModel.handleMultiLoginSuccess(context: Context?, transmitBean: LoginRegisterTransmitBean) {
    LoginRegisterLog.instance.logLoginSuccess("success_login_account_multi", momoId)
    // The context must be a non-null Activity, or the cast throws after logging. The fourth
    // argument is true here and false on the single-account path.
    AppAssembler.getService(AvatarFileService::class.java).openAvatarPage(
        context as Activity,
        transmitBean.isAddingMultiAccount,
        transmitBean.authActivityName,
        true,
        hasLoginBefore
    )
}
