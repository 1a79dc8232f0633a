package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The local microphone's link mode changed (1 muted, 2 speaking).
 */
public class MuteStateEvent {
    public final int mode;

    public MuteStateEvent(int mode) {
        this.mode = mode;
    }
}
