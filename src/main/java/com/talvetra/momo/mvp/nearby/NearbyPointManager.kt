package com.talvetra.momo.mvp.nearby

import com.talvetra.framework.location.LocationCache

/**
 * Where "nearby" is measured from: the last known location (0, 0 when none is known).
 */
object NearbyPointManager {
    class NearbyPoint(val lat: Double, val lng: Double) {
        fun toMapForApi(): Map<String, String> = mapOf("lat" to lat.toString(), "lng" to lng.toString())
    }

    @JvmStatic
    fun getNearbyPoint(): NearbyPoint {
        val location = LocationCache.getLastLocation()
        return NearbyPoint(location?.latitude ?: 0.0, location?.longitude ?: 0.0)
    }
}
