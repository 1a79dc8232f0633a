/*
 * Gates debug, info and error output on one static flag, which stays on until setEnableLog(false).
 */
package com.talvetra.autotracker.android.sdk.util;

import android.util.Log;

/**
 * The tracker's log: writes through android.util.Log while logging is enabled
 * (MATConfigOptions.enableLog).
 */
public class MATLog {
    private static boolean sEnableLog = true;

    public static void setEnableLog(boolean enable) {
        sEnableLog = enable;
    }

    public static void d(String tag, String msg) {
        if (sEnableLog) {
            // String.valueOf writes a null message as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (sEnableLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void printStackTrace(Exception e) {
        if (sEnableLog) {
            // Uses the fixed tag "MAT", the exception's toString as the message, and its stack
            // trace.
            Log.e("MAT", String.valueOf(e), e);
        }
    }
}
