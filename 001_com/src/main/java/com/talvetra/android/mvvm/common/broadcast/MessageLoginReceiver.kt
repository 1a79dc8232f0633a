/*
 * Registers for the login-success broadcast action on construction; the action is the app package
 * name followed by ".action.msg.login.success".
 */
package com.talvetra.android.mvvm.common.broadcast

import android.content.Context
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.momo.util.AppEnvUtil

class MessageLoginReceiver(context: Context) : BaseReceiver(context) {

    companion object {
        @JvmField
        val loginSuccessAction = "${AppEnvUtil.getAppPackageName()}.action.msg.login.success"
    }

    init {
        register(loginSuccessAction)
    }
}
