/*
 * A record starts with business(name) and is built by chaining calls: each business call appends a
 * name in call order, body items accumulate, and commit writes both out as one info line.
 */
package com.talvetra.momo.mulog;

import com.cosmos.mdlog.MDLog;
import com.talvetra.momo.mulog.pair.MUPairItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A realtime log record: three levels of business names and body items, written out on commit.
 */
public class MURealtimeLog {
    private final List<String> business = new ArrayList<>();
    private final List<MUPairItem> body = new ArrayList<>();

    public static MURealtimeLog business(String name) {
        MURealtimeLog log = new MURealtimeLog();
        log.business.add(name);
        return log;
    }

    public MURealtimeLog secondLBusiness(String name) {
        business.add(name);
        return this;
    }

    public MURealtimeLog thirdLBusiness(String name) {
        business.add(name);
        return this;
    }

    public MURealtimeLog addBodyItem(MUPairItem item) {
        body.add(item);
        return this;
    }

    public void commit() {
        // Business names are joined with "/", and the body list prints through
        // MUPairItem.toString, e.g. "a/b/c [id=7, msg=hi]".
        MDLog.i("MURealtimeLog", String.join("/", business) + " " + body);
    }
}
