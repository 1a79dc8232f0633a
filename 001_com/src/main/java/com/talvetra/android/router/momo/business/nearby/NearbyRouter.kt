package com.talvetra.android.router.momo.business.nearby

/**
 * 附近的人业务
 */
interface NearbyRouter {
    /**
     * 给API接口用的参数
     */
    fun getNearbyApiParams():Map<String,String>
}
