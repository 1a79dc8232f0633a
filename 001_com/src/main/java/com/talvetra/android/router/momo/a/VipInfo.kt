/*
 * Adds VIP and SVIP activity levels and membership flags on top of VipStatus.
 */
package com.talvetra.android.router.momo.a

public interface VipInfo : VipStatus {

    val svipActivityLevel: Int
    val vipActivityLevel: Int
    val isMomoVip: Boolean
    val isMomoYearVip: Boolean
    val isSvip: Boolean
    val isYearSvip: Boolean
}
