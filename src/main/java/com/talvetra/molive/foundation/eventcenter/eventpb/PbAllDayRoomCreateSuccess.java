/*
 * Carries the push sent when creating a full-time room succeeds down to EventCenter subscribers.
 * The two-argument constructor also records the user id the push concerns; otherwise the id stays
 * null.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A full-time room's creation answered.
 */
public class PbAllDayRoomCreateSuccess extends PbBaseEvent<DownProtos.Set.AllDayRoomCreateSuccess> {
    public PbAllDayRoomCreateSuccess(DownProtos.Set.AllDayRoomCreateSuccess msg) {
        super(msg);
    }

    public PbAllDayRoomCreateSuccess(DownProtos.Set.AllDayRoomCreateSuccess msg, String momoId) {
        super(msg, momoId);
    }
}
