package com.talvetra.molive.foundation.eventcenter.eventpb;

/**
 * The star asked the user (momoId) to close their link.
 */
public class PbAllDayRoomLinkStarRequestClose extends PbBaseEvent<Object> {
    public PbAllDayRoomLinkStarRequestClose(String momoId) {
        super(null, momoId);
    }
}
