/*
 * Writes raw trace strings as bytes to a second Glog logger, named TraceLog, made from the same
 * storage config. Until init runs, log drops its input.
 */
package com.hello.group.modules.hlog.uploader.trace;

import android.content.Context;

import com.hello.group.modules.hlog.LogStorageConfig;

import glog.android.Glog;

public class TraceLog {

    private static Glog glog = null;
    private static TraceUploaderStub traceHelper = new TraceUploaderStub();

    static Glog getGlog() {
        return glog;
    }

    /** The trace logger keeps its files beside HLog's, under its own name. */
    public static void init(Context context, LogStorageConfig logStorageConfig, String logHome) {
        glog = logStorageConfig.createLogger(context, "TraceLog", logHome);
    }

    public static void log(String pingInfo) {
        // Copies the field into a local, so the check and the write see one reference.
        final Glog glog = TraceLog.glog;
        if (null != glog) {
            glog.write(pingInfo.getBytes());
        }
    }


}
