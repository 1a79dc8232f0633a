package com.talvetra.molive.foundation.eventcenter.eventpb;

/**
 * The star agreed to the user's (momoId) link.
 */
public class PbAllDayRoomLinkStarAgree extends PbBaseEvent<Object> {
    public PbAllDayRoomLinkStarAgree(String momoId) {
        super(null, momoId);
    }
}
