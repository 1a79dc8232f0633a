/*
 * Wraps the kiss bar push for EventCenter, optionally tagged with the user id it concerns.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * The kiss bar changed.
 */
public class PbKissBar extends PbBaseEvent<DownProtos.KissBar> {
    public PbKissBar(DownProtos.KissBar msg) {
        super(msg);
    }

    public PbKissBar(DownProtos.KissBar msg, String momoId) {
        super(msg, momoId);
    }
}
