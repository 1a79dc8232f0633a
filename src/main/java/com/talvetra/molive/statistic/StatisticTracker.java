/*
 * Keeps one shared tracker that turns an event id and its parameters into one realtime log record;
 * track lets a callback fill the parameters before the same write.
 */
package com.talvetra.molive.statistic;

import com.talvetra.momo.mulog.MURealtimeLog;
import com.talvetra.momo.mulog.pair.MUPairItem;

import java.util.HashMap;
import java.util.Map;

/**
 * The live module's statistic events, written as realtime log records.
 */
public class StatisticTracker {
    private static final StatisticTracker INSTANCE = new StatisticTracker();

    public static StatisticTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        // The event id becomes the record's third-level business, under the molive and statistic
        // levels.
        MURealtimeLog log = MURealtimeLog.business("molive").secondLBusiness("statistic").thirdLBusiness(eventId);
        for (Map.Entry<String, ?> param : params.entrySet()) {
            // Each parameter becomes one body item; an empty map still commits a record with no
            // items.
            log.addBodyItem(new MUPairItem(param.getKey(), param.getValue()));
        }
        log.commit();
    }

    /** An event whose params the callback fills. */
    public void track(String eventId, ParamCallback callback) {
        Map<String, String> params = new HashMap<>();
        callback.onCreateParam(params);
        trackEvent(eventId, params);
    }

    public interface ParamCallback {
        void onCreateParam(Map<String, String> params);
    }
}
