/*
 * Wraps a room emcee-list update message as an event; the second constructor also hands a momoId
 * to the base event.
 */
package com.talvetra.molive.impb.util;

import com.talvetra.molive.foundation.eventcenter.eventpb.PbBaseEvent;
import com.talvetra.molive.impb.bean.DownProtos;

/**
 * The room's emcee list changed.
 */
public class PbEmceeList extends PbBaseEvent<DownProtos.RoomEmceeListUpdate> {
    public PbEmceeList(DownProtos.RoomEmceeListUpdate msg) {
        super(msg);
    }

    public PbEmceeList(DownProtos.RoomEmceeListUpdate msg, String momoId) {
        super(msg, momoId);
    }
}
