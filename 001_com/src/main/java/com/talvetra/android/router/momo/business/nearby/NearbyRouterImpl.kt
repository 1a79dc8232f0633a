/*
 * Answers NearbyRouter by turning the current nearby point from NearbyPointManager into API
 * parameters.
 */
package com.talvetra.android.router.momo.business.nearby

import com.talvetra.momo.mvp.nearby.NearbyPointManager

class NearbyRouterImpl : NearbyRouter {

    /**
     * 返回附近的人api参数
     */
    override fun getNearbyApiParams(): Map<String, String> {
        return NearbyPointManager.getNearbyPoint().toMapForApi()
    }

}
