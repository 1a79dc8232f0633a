/*
 * Routes live-state events to onLiveStop for STOP and to onLiveStatus4 for STATUS_4; any other
 * state value is dropped without a callback.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.foundation.eventcenter.event.LiveStateEvent;

public abstract class LiveStateSubscriber extends EventSubscriber<LiveStateEvent> {
    @Override
    public void onEventMainThread(LiveStateEvent event) {
        if (event.state == LiveStateEvent.STOP) {
            onLiveStop();
        } else if (event.state == LiveStateEvent.STATUS_4) {
            onLiveStatus4();
        }
    }

    public abstract void onLiveStop();

    public abstract void onLiveStatus4();
}
