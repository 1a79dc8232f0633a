package com.talvetra.momo.dynamicresources

import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.app.AppContext

/**
 * Downloads of the dynamic resource packs by name, by business or all of them, on
 * DynamicResourceManager. Each returns whether the packs were ready already.
 */
object DynamicResourceLoader {
    private val manager get() = DynamicResourceManager.getInstance()

    @JvmStatic
    fun isInitialized(): Boolean = manager.isInitialized()

    /** Whether the packs can be stored on this device. */
    @JvmStatic
    fun isAvailable(): Boolean = AppContext.getContext().filesDir.canWrite()

    @JvmStatic
    fun downloadResources(force: Boolean, silent: Boolean, listener: DynamicResourceListener?): Boolean =
        manager.download(force, !silent, listener) { true }

    @JvmStatic
    fun downloadFiles(listener: DynamicResourceListener?, force: Boolean, silent: Boolean, vararg names: String): Boolean =
        manager.download(force, !silent, listener, *names)

    /** The place is where the download was asked from; it is logged. */
    @JvmStatic
    fun downloadBusiness(business: String, place: Int, listener: DynamicResourceListener?): Boolean {
        MDLog.i("DynamicResource", "download $business from place $place")
        return manager.download(false, true, listener) { it.business == business }
    }

    @JvmStatic
    fun downloadBusiness(business: String, listener: DynamicResourceListener?): Boolean = downloadBusiness(business, 0, listener)

    @JvmStatic
    fun downloadAll(listener: DynamicResourceListener?): Boolean = manager.download(false, true, listener) { true }

    /** Fetches the packs that are missing, without progress. */
    @JvmStatic
    fun checkResources(listener: DynamicResourceListener?): Boolean = manager.download(false, false, listener) { true }
}
