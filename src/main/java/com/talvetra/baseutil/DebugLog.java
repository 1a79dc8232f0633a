package com.talvetra.baseutil;

import android.util.Log;

/**
 * Debug logging of the media helpers.
 */
public class DebugLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
