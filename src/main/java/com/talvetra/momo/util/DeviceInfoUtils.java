package com.talvetra.momo.util;

import android.os.Build;

import com.talvetra.momo.util.id.IdUtils;

public final class DeviceInfoUtils {
    private DeviceInfoUtils() {
    }

    /** The token the server tells this device by: its installation id. */
    public static String getDeviceToken() {
        return IdUtils.getUid();
    }

    public static String getHardwareInfo() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.HARDWARE;
    }
}
