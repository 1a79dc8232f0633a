package com.talvetra.android.mvvm.base.brocast

import com.talvetra.framework.base.BaseReceiver
import com.talvetra.momo.util.AppInfoUtils

class QuickLoginMaskGetSuccessReceiver : BaseReceiver() {

    companion object {
        /**
         * Prefixed with the package name, so the action string is scoped to this app.
         */
        @JvmField
        val ACTION = AppInfoUtils.instance.getPackageName() + ".action.quickloginmaskgetsuccess"
    }
}
