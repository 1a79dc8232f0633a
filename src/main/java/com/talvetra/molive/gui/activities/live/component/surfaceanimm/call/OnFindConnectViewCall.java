package com.talvetra.molive.gui.activities.live.component.surfaceanimm.call;

/**
 * Asks the room's components for the window of a linked user (id).
 */
public class OnFindConnectViewCall {
    public final String id;

    public OnFindConnectViewCall(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
