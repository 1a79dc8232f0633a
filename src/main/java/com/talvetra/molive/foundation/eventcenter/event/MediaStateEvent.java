package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The room's music changed: its volume (VOLUME) or its path (PATH, changed or not).
 */
public class MediaStateEvent {
    public static final int VOLUME = 1;
    public static final int PATH = 2;
    public final int type;
    public final int volume;
    public final boolean pathChanged;

    public MediaStateEvent(int type, int volume, boolean pathChanged) {
        this.type = type;
        this.volume = volume;
        this.pathChanged = pathChanged;
    }
}
