/*
 * Declares the resource download front end. Downloads can be chosen by network condition, by
 * business type (with or without a place), as everything, or as named files. It also has a
 * resource check and an availability query. Each download or check returns a Boolean and reports
 * through an optional Callback.
 */
package com.talvetra.android.router.momo.resource

import com.talvetra.android.router.momo.resource.DynamicResourceRouter.BusinessType
import com.talvetra.android.router.momo.resource.DynamicResourceRouter.Callback

interface DynamicResourceManager {
    val isInitialized: Boolean
    fun downloadResources(wifi: Boolean, force: Boolean, callback: Callback?): Boolean
    fun downloadBusiness(businessType: BusinessType, callback: Callback?): Boolean
    /**
     * This overload also takes an Int place; the implementer decides which values place accepts.
     */
    fun downloadBusiness(businessType: BusinessType, place: Int, callback: Callback?): Boolean
    fun downloadAll(callback: Callback?): Boolean
    /**
     * Every download method accepts a null Callback.
     */
    fun downloadFiles(callback: Callback?, force: Boolean, showProcess: Boolean, vararg dynamicArray: String): Boolean
    fun checkResources(callback: Callback?): Boolean
    fun isAvailable(): Boolean
}
