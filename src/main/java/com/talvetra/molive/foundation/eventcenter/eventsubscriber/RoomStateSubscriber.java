/*
 * Reduces each room-state event to its landscape flag and passes it to onRoomSetLandscape; nothing
 * else in the event is read.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.foundation.eventcenter.event.RoomStateEvent;

public abstract class RoomStateSubscriber extends EventSubscriber<RoomStateEvent> {
    @Override
    public void onEventMainThread(RoomStateEvent event) {
        onRoomSetLandscape(event.landscape);
    }

    public abstract void onRoomSetLandscape(boolean landscape);
}
