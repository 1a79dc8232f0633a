package com.talvetra.android.mvvm.common.log;

import com.cosmos.mdlog.MDLog;

/** Logs an account event with the account it concerns. */
public final class EventLogger {
    public static final EventLogger instance = new EventLogger();

    private EventLogger() {
    }

    public void log(String event, String userId) {
        MDLog.i("EventLogger", "%s %s", event, userId);
    }
}
