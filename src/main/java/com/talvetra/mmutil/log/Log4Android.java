/*
 * One shared logger that sends log, debug and error to the info, debug and error levels of the
 * Android log.
 */
package com.talvetra.mmutil.log;

import android.util.Log;

/** The program's debug log, written through android.util.Log under one tag. */
public final class Log4Android {
    private static final String TAG = "Log4Android";
    private static final Log4Android instance = new Log4Android();

    private Log4Android() {
    }

    public static Log4Android getInstance() {
        return instance;
    }

    public void log(String message) {
        // String.valueOf makes a null message appear as the text "null".
        Log.i(TAG, String.valueOf(message));
    }

    public void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
