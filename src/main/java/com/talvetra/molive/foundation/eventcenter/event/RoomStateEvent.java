package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The room was set to landscape or portrait.
 */
public class RoomStateEvent {
    public final boolean landscape;

    public RoomStateEvent(boolean landscape) {
        this.landscape = landscape;
    }
}
