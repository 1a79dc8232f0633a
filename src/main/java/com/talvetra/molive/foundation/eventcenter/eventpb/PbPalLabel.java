/*
 * Passes the label push to subscribers through PbBaseEvent, with a user id only from the
 * two-argument constructor.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A window's label changed.
 */
public class PbPalLabel extends PbBaseEvent<DownProtos.PalLabel> {
    public PbPalLabel(DownProtos.PalLabel msg) {
        super(msg);
    }

    public PbPalLabel(DownProtos.PalLabel msg, String momoId) {
        super(msg, momoId);
    }
}
