/*
 * Small replacement for the outside logging library com.cosmos.mdlog: logs through android.util.Log.
 */
package com.cosmos.mdlog;

import android.util.Log;

public final class MDLog {
    private MDLog() {
    }

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    public static void printErrStackTrace(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e), e);
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
