package com.talvetra.molive.foundation.eventcenter.event;

/**
 * The app went to the background (isInBackground) or came back to the front.
 */
public class AppBackgroundStatusEvent {
    public final boolean isInBackground;

    public AppBackgroundStatusEvent(boolean isInBackground) {
        this.isInBackground = isInBackground;
    }
}
