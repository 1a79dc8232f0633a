package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The room's tip about playing on in the background is to show (or to clear).
 */
public class BackgroundTipsEvent {
    public final boolean show;

    public BackgroundTipsEvent(boolean show) {
        this.show = show;
    }
}
