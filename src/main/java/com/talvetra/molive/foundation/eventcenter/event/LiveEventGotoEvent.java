package com.talvetra.molive.foundation.eventcenter.event;

/**
 * A goto action inside the live room (action name and its JSON params).
 */
public class LiveEventGotoEvent {
    public final String action;
    public final String params;

    public LiveEventGotoEvent(String action, String params) {
        this.action = action;
        this.params = params;
    }

    public String getAction() {
        return action;
    }

    public String getParams() {
        return params;
    }
}
