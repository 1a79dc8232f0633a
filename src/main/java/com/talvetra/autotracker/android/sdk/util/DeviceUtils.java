/*
 * Reports the device's brand name from android.os.Build.
 */
package com.talvetra.autotracker.android.sdk.util;

import android.os.Build;

public class DeviceUtils {

    public static String getBrand() {
        return Build.BRAND;
    }
}
