/*
 * Single-flag contract that exposes isPrettyIdSVip; VipInfo extends it.
 */
package com.talvetra.android.router.momo.a

public interface VipStatus {
    val isPrettyIdSVip: Boolean
}
