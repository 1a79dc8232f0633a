package com.talvetra.android.router.live;

import org.json.JSONObject;

/**
 * Contract for sending either a trace or an event, each described by one JSON object.
 */
public interface TraceReporter {
    void reportTrace(JSONObject body);

    void reportEvent(JSONObject body);
}
