/*
 * Implements DynamicResourceRouter by forwarding each call to the DynamicResourceManager instance,
 * which is looked up again on every call. Only download changes an argument: create wraps its
 * callback in a DynamicResourceListener. Progress, success, failure and dialog-close events
 * therefore reach the caller's callback, or go nowhere when that callback is null. The vararg
 * resource names are spread through unchanged.
 */
package com.talvetra.android.router.momo

import com.talvetra.android.router.momo.resource.DynamicResourceRouter
import com.talvetra.momo.dynamicresources.DynamicResourceManager
import java.io.File

class DynamicResourceRouterImpl2 : DynamicResourceRouter {
    override fun getResourceFile(dynamicResourceName: String): File? {
        return DynamicResourceManager.getInstance().getResourceFile(dynamicResourceName)
    }

    override fun download(silence: Boolean, forceLocal: Boolean, callback: DynamicResourceRouter.Callback?, vararg dynamicResourceNames: String?) {
        DynamicResourceManager.getInstance()
                .download(silence, forceLocal, create(callback), *dynamicResourceNames)
    }

    override fun isReady(vararg dynamicResourceNames: String?): Boolean {
        return DynamicResourceManager.getInstance().isReady(*dynamicResourceNames)
    }

    override fun getCachedFile(dynamicResourceName: String): File? {
        return DynamicResourceManager.getInstance().getCachedFile(dynamicResourceName)
    }

}
