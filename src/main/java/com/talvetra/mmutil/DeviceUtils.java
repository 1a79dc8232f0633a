/*
 * Reads the connected Wi-Fi's name from the system's WifiManager, answering with an empty string
 * whenever Wi-Fi is not the active network.
 */
package com.talvetra.mmutil;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.talvetra.mmutil.app.AppContext;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The SSID of the connected Wi-Fi without its quotes, or "" when there is none. */
    public static String getCurrentWifi() {
        if (!NetUtils.isWifi()) {
            return "";
        }
        WifiManager manager = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The service or its connection info may be missing; each null step falls through to the
        // empty answer.
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        return ssid == null ? "" : ssid.replace("\"", "");
    }
}
