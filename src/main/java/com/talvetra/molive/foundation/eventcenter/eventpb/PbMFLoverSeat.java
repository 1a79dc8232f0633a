/*
 * Wraps the couple seat push for EventCenter subscribers; a user id is recorded only when one is
 * passed.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * The couple seat changed.
 */
public class PbMFLoverSeat extends PbBaseEvent<DownProtos.MFLoverSeat> {
    public PbMFLoverSeat(DownProtos.MFLoverSeat msg) {
        super(msg);
    }

    public PbMFLoverSeat(DownProtos.MFLoverSeat msg, String momoId) {
        super(msg, momoId);
    }
}
