/*
 * A BaseReceiver subclass whose ACTION is the app package name plus a fixed suffix, exposed
 * through @JvmField as a static Java field.
 */
package com.talvetra.android.mvvm.base.brocast

import com.talvetra.framework.base.BaseReceiver
import android.content.Context
import com.talvetra.momo.util.AppEnvUtil

class QuickLoginMaskGetSuccessReceiver(context: Context) : BaseReceiver(context) {

    companion object {
        @JvmField
        val ACTION = AppEnvUtil.getAppPackageName() + ".action.quickloginmaskgetsuccess"
    }
}
