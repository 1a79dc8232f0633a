package com.talvetra.android.mvvm.common.broadcast

import android.content.Context
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.momo.util.AppInfoUtils

class MessageLoginReceiver(context: Context) : BaseReceiver(context) {

    companion object {
        @JvmField
        val loginSuccessAction = "${AppInfoUtils.instance.getPackageName()}.action.msg.login.success"
    }

    init {
        setActions(loginSuccessAction)
    }
}
