/*
 * Picks, from the last known location of every enabled provider, the one with the newest fix time.
 * Each getter runs this search again.
 */
package com.talvetra.framework.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import com.talvetra.mmutil.app.AppContext;

/** The device's last known position (the newest fix of any provider), or null without one or without the permission. */
public final class LocationCache {
    private LocationCache() {
    }

    @Nullable
    public static Location getLastLocation() {
        LocationManager manager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            // getProviders(true) lists only enabled providers, so a disabled provider's older fix
            // is ignored.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            // A missing location permission yields null even if an earlier provider had already
            // returned a fix.
            return null;
        }
        return last;
    }

    /** The last known position's latitude, longitude and accuracy (0 without one). */
    public static double getLatitude() {
        // Each getter looks up the location again, so latitude and longitude read in two calls can
        // come from different fixes. Read getLastLocation once to keep a matching pair.
        Location location = getLastLocation();
        return location == null ? 0 : location.getLatitude();
    }

    public static double getLongitude() {
        Location location = getLastLocation();
        return location == null ? 0 : location.getLongitude();
    }

    public static float getAccuracy() {
        Location location = getLastLocation();
        return location == null ? 0 : location.getAccuracy();
    }
}
