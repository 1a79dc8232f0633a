package com.talvetra.android.router.momo.resource

import com.talvetra.android.router.momo.resource.DynamicResourceRouter.BusinessType
import com.talvetra.android.router.momo.resource.DynamicResourceRouter.Callback

interface DynamicResourceManager {
    fun isInitialized(): Boolean
    fun downloadResources(wifi: Boolean, force: Boolean, callback: Callback?): Boolean
    fun downloadBusiness(businessType: BusinessType, callback: Callback?): Boolean
    /**
     * Same as the two-argument downloadBusiness, with an added place.
     */
    fun downloadBusiness(businessType: BusinessType, place: Int, callback: Callback?): Boolean
    fun downloadAll(callback: Callback?): Boolean
    /**
     * Only downloadFiles requires a non-null Callback; the other download methods accept null.
     */
    fun downloadFiles(callback: Callback, force: Boolean, showProcess: Boolean, vararg dynamicArray: String): Boolean
    fun checkResources(callback: Callback?): Boolean
    fun isAvailable(): Boolean
}
