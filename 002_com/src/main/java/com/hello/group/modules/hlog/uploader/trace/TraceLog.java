package com.hello.group.modules.hlog.uploader.trace;

import glog.android.Glog;

public class TraceLog {

    private static Glog glog = null;
    private static TraceUploaderStub traceHelper = new TraceUploaderStub();

    static Glog getGlog() {
        return glog;
    }

    public static void log(String pingInfo) {
        // Without a logger the entry is dropped. The local copy keeps the check and the write on
        // one instance.
        final Glog glog = TraceLog.glog;
        if (null != glog) {
            glog.a(pingInfo.getBytes());
        }
    }


}
