/*
 * Splits link-state events by their connected flag: when connected, the event's link data goes to
 * onStateConnect; when disconnected, onStateDisconnect is called with no arguments.
 */
package com.talvetra.molive.foundation.eventcenter.eventsubscriber;

import com.talvetra.molive.api.beans.RoomProfileLink;
import com.talvetra.molive.foundation.eventcenter.event.LinkStateEvent;

public abstract class LinkStateSubscriber extends EventSubscriber<LinkStateEvent> {
    @Override
    public void onEventMainThread(LinkStateEvent event) {
        if (event.connected) {
            onStateConnect(event.link);
        } else {
            onStateDisconnect();
        }
    }

    public abstract void onStateConnect(RoomProfileLink.DataEntity link);

    public abstract void onStateDisconnect();
}
