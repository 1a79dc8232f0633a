/*
 * Builds a map of the device's Android id and this installation's uid, read fresh on each call.
 */
package com.talvetra.momo.util.device;

import android.content.Context;
import android.provider.Settings;

import com.talvetra.momo.util.id.IdUtils;

import java.util.HashMap;
import java.util.Map;

/** The device's ids, as login request parameters. */
public class DeviceHelper {
    private final Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    public Map<String, String> getDeviceId() {
        Map<String, String> ids = new HashMap<>();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android id is sent as an empty string, so both keys are always present.
        ids.put("android_id", androidId == null ? "" : androidId);
        ids.put("uid", IdUtils.getUid());
        return ids;
    }
}
