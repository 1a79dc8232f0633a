package com.talvetra.molive.foundation.eventcenter.eventpb;

/**
 * A user's (momoId) link heartbeat stopped.
 */
public class PbLinkHeartBeatStop extends PbBaseEvent<Object> {
    public PbLinkHeartBeatStop(String momoId) {
        super(null, momoId);
    }
}
