/* Replacement for the game SDK's log helper (outside code, not served): writes through android.util.Log. */
package com.talvetra.mgs.sdk.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
