package com.talvetra.molive.statistic.trace.helper;

import com.talvetra.molive.foundation.log.MoLiveLog;

/**
 * The live room's trace: a step of a kind (7: leaving the room) with its action and value.
 */
public class TraceHelper {
    private static final TraceHelper INSTANCE = new TraceHelper();

    public static TraceHelper getInstance() {
        return INSTANCE;
    }

    public void trace(int type, String action, String value) {
        MoLiveLog.d("LiveTrace", type + " " + action + " " + value);
    }
}
