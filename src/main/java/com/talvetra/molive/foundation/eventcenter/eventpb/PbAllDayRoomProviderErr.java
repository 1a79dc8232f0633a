/*
 * Carries the provider error push through EventCenter; both constructors only pass the message,
 * and optionally a user id, to PbBaseEvent.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A full-time room's streaming provider failed.
 */
public class PbAllDayRoomProviderErr extends PbBaseEvent<DownProtos.AllDayRoomProviderErr> {
    public PbAllDayRoomProviderErr(DownProtos.AllDayRoomProviderErr msg) {
        super(msg);
    }

    public PbAllDayRoomProviderErr(DownProtos.AllDayRoomProviderErr msg, String momoId) {
        super(msg, momoId);
    }
}
