package com.talvetra.android.router.momo

import com.talvetra.android.router.momo.model.LocationInfo

/** The device's last known position, for requests that send it. */
interface MomoRouter {
    fun getLocationInfo(): LocationInfo?
}
