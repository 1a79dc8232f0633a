package com.talvetra.molive.foundation.eventcenter.eventpb;

/**
 * The star turned the link off (momoId).
 */
public class PbLinkStarTurnOff extends PbBaseEvent<Object> {
    public PbLinkStarTurnOff(String momoId) {
        super(null, momoId);
    }
}
