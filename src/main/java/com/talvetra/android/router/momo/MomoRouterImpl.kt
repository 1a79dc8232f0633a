/*
 * Turns the cached last location into a LocationInfo of latitude and longitude; null when nothing
 * is cached.
 */
package com.talvetra.android.router.momo

import com.talvetra.android.router.momo.model.LocationInfo
import com.talvetra.framework.location.LocationCache

class MomoRouterImpl : MomoRouter {
    override fun getLocationInfo(): LocationInfo? =
        LocationCache.getLastLocation()?.let { LocationInfo(it.latitude, it.longitude) }
}
