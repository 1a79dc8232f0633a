package com.talvetra.android.router.momo.model

/**
 * A location fix: latitude and longitude in degrees.
 */
class LocationInfo(val locLat: Double, val locLng: Double)
