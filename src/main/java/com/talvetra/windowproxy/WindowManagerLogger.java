package com.talvetra.windowproxy;

import com.cosmos.mdlog.MDLog;

/**
 * Logs the steps of the guarded WindowManager calls.
 */
class WindowManagerLogger {
    static void log(String msg) {
        MDLog.i("WindowManagerProxy", msg);
    }
}
