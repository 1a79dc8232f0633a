/*
 * Carries the received publish config to its listeners in the pub field, as given.
 */
package com.talvetra.molive.gui.activities.live.component.common.live.event;

import com.talvetra.molive.api.beans.RoomPQueryPub;

/**
 * The anchor's room's publish config arrived.
 */
public class RoomPQueryPubEvent {
    public final RoomPQueryPub pub;

    public RoomPQueryPubEvent(RoomPQueryPub pub) {
        this.pub = pub;
    }
}
