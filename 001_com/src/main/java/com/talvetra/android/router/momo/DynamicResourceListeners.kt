/*
 * Adapts a nullable DynamicResourceRouter.Callback into the DynamicResourceListener that
 * DynamicResourceManager expects. Each of the four events is forwarded unchanged, and with a null
 * callback the listener drops every event. DynamicResourceRouterImpl2.download builds its listener
 * here.
 */
package com.talvetra.android.router.momo

import com.talvetra.android.router.momo.resource.DynamicResourceRouter
import com.talvetra.momo.dynamicresources.DynamicResourceListener

fun create(callback : DynamicResourceRouter.Callback?) :  DynamicResourceListener{
    return object :DynamicResourceListener{
        override fun onFailed(errorMsg: String?) {
            callback?.onFailed(errorMsg)
        }

        override fun onProcess(percent: Int, speed: Double) {
            callback?.onProcess(percent,speed)
        }

        override fun onProcessDialogClose() {
            callback?.onProcessDialogClose()
        }

        override fun onSuccess() {
            callback?.onSuccess()
        }
    }
}
