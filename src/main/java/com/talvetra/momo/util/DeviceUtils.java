package com.talvetra.momo.util;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The device model and system, as login request parameters. */
    public static Map<String, String> getDeviceInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("osversion_int", String.valueOf(Build.VERSION.SDK_INT));
        return info;
    }

    /** An OPPO phone (its OPPO system services, such as the keychain, may be there). */
    public static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
