/*
 * Passes debug and error lines straight to MDLog; error(tag, Throwable) instead hands the
 * throwable to MDLog to print its stack trace.
 */
package com.talvetra.molive.foundation.log;

import com.cosmos.mdlog.MDLog;

/**
 * The live module's log.
 */
public class MoLiveLog {
    public static void d(String tag, String msg) {
        MDLog.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        MDLog.e(tag, msg);
    }

    public static void error(String tag, Throwable e) {
        MDLog.printErrStackTrace(tag, e);
    }
}
