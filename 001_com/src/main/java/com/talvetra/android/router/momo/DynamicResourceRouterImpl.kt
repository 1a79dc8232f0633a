/*
 * Lets callers use the router's own Callback and BusinessType types with DynamicResourceLoader.
 * Each call wraps the callback with create and passes the loader's Boolean back unchanged. A
 * business type is sent as its value field rather than as the enum. The class keeps no state, so
 * every result reflects the loader at the time of the call.
 */
package com.talvetra.android.router.momo

import com.talvetra.android.router.momo.resource.DynamicResourceManager
import com.talvetra.android.router.momo.resource.DynamicResourceRouter
import com.talvetra.momo.dynamicresources.DynamicResourceLoader

/**
 * Forwards every call to DynamicResourceLoader; callbacks pass through
 * create (DynamicResourceListeners.kt), and the Boolean results come from the loader.
 */
internal class DynamicResourceRouterImpl : DynamicResourceManager {

    /**
     * A getter with no backing field, so the loader is asked again on each read.
     */
    override val isInitialized: Boolean
        get() = DynamicResourceLoader.isInitialized()

    override fun downloadResources(
        forceDownload: Boolean,
        silentDownload: Boolean,
        callback: DynamicResourceRouter.Callback?
    ): Boolean {
        // A null callback is handed to create as well rather than skipped.
        return DynamicResourceLoader.downloadResources(
            forceDownload, silentDownload, create(
                callback
            )
        )
    }

    override fun downloadFiles(
        callback: DynamicResourceRouter.Callback?,
        forceDownload: Boolean,
        silentDownload: Boolean,
        vararg resourceItems: String
    ): Boolean {
        // The spread operator passes each resource name as its own vararg element; with no names
        // given, the loader receives an empty list.
        return DynamicResourceLoader.downloadFiles(
            create(callback), forceDownload, silentDownload, *resourceItems
        )
    }

    override fun downloadBusiness(business: DynamicResourceRouter.BusinessType, id: Int, callback: DynamicResourceRouter.Callback?): Boolean {
        // Sends business.value together with the id.
        return DynamicResourceLoader.downloadBusiness(
            business.value, id, create(callback)
        )
    }

    override fun downloadBusiness(business: DynamicResourceRouter.BusinessType, callback: DynamicResourceRouter.Callback?): Boolean {
        // This overload passes no id and calls the loader's two-argument form.
        return DynamicResourceLoader.downloadBusiness(
            business.value, create(callback)
        )
    }

    override fun downloadAll(callback: DynamicResourceRouter.Callback?): Boolean {
        return DynamicResourceLoader.downloadAll(
            create(callback)
        )
    }

    override fun isAvailable(): Boolean {
        return DynamicResourceLoader.isAvailable()
    }

    override fun checkResources(callback: DynamicResourceRouter.Callback?): Boolean {
        return DynamicResourceLoader.checkResources(
            create(callback)
        )
    }
}
