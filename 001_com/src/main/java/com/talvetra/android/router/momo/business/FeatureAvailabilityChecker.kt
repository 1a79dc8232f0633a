package com.talvetra.android.router.momo.business

/**
 * 功能可用性检查接口
 */
interface FeatureAvailabilityChecker {
    /**
     * 检查功能是否可用
     * 
     * @return true 如果功能可用，false 否则
     */
    fun isAvailable(): Boolean
}
