package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The room's live state changed (STOP: the live stopped; STATUS_4: the room's status 4).
 */
public class LiveStateEvent {
    public static final int STOP = 0;
    public static final int STATUS_4 = 4;
    public final int state;

    public LiveStateEvent(int state) {
        this.state = state;
    }
}
