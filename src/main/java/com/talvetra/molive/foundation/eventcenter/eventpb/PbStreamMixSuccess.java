package com.talvetra.molive.foundation.eventcenter.eventpb;

/**
 * The server mixed the cloud-game room's stream.
 */
public class PbStreamMixSuccess extends PbBaseEvent<String> {
    public PbStreamMixSuccess(String msg) {
        super(msg);
    }
}
