package com.talvetra.molive.foundation.eventcenter.event;

import com.talvetra.molive.api.beans.RoomProfileLink;

/**
 * The room's link connected (with its link profile) or disconnected.
 */
public class LinkStateEvent {
    public final boolean connected;
    public final RoomProfileLink.DataEntity link;

    public LinkStateEvent(boolean connected, RoomProfileLink.DataEntity link) {
        this.connected = connected;
        this.link = link;
    }
}
