/*
 * Turns every LiveStopEvent into a call to onCalledStop, ignoring the event's contents.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.foundation.eventcenter.event.LiveStopEvent;

public abstract class LiveStopSubscriber extends EventSubscriber<LiveStopEvent> {
    @Override
    public void onEventMainThread(LiveStopEvent event) {
        onCalledStop();
    }

    public abstract void onCalledStop();
}
