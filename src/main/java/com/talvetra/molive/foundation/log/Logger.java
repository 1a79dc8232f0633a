/*
 * Forwards debug, info and error messages with their tag to MDLog at the matching level, adding
 * nothing of its own.
 */
package com.talvetra.molive.foundation.log;

import com.cosmos.mdlog.MDLog;

/**
 * The live rooms' log, by level.
 */
public class Logger {
    public static void d(String tag, String msg) {
        MDLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        MDLog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        MDLog.e(tag, msg);
    }
}
