package com.talvetra.molive.media.ext.model;

import com.talvetra.molive.foundation.log.MoLiveLog;

/**
 * The media module's shared parts: the trace logger of the publish flow's steps.
 */
public class ExtModelHolder {
    private static final ExtModelHolder INSTANCE = new ExtModelHolder();
    public final TraceLogger traceLogger = new TraceLogger();

    public static ExtModelHolder getInstance() {
        return INSTANCE;
    }

    public static class TraceLogger {
        public void log(String step, String msg) {
            MoLiveLog.d("MediaTrace", step + " " + msg);
        }
    }
}
