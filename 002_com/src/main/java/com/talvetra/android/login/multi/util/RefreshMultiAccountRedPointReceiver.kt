/*
 * Broadcast receiver that registers for one action as soon as it is constructed. The action is the
 * app package name plus ".action.multi.reflush", built once when the companion first loads.
 */
package com.talvetra.android.login.multi.util

import android.content.Context
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.momo.util.AppEnvUtil

class RefreshMultiAccountRedPointReceiver(context: Context) : BaseReceiver(context) {

    companion object RefreshReceiverCompanion {
        @JvmStatic
        val actionName: String

        init {
            val sb = StringBuilder()
            sb.append(AppEnvUtil.getAppPackageName())
            sb.append(".action.multi.reflush")
            actionName = sb.toString()
        }
    }

    init {
        register(actionName)
    }
}
