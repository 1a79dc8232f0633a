package com.talvetra.momo.util.device;

import com.talvetra.momo.util.id.IdUtils;

public final class DeviceIds {
    private DeviceIds() {
    }

    /** Android gives apps no IMEI (since Android 10), so there is none to send. */
    public static String getImei() {
        return "";
    }

    /** The id the server knows this installation by before any login. */
    public static String getTempUid() {
        return IdUtils.getUid();
    }
}
