/*
 * Carries the rank list push to subscribers; the message is stored as given, with an optional user
 * id.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A star's rank list changed.
 */
public class PbRank extends PbBaseEvent<DownProtos.Set.Rank> {
    public PbRank(DownProtos.Set.Rank msg) {
        super(msg);
    }

    public PbRank(DownProtos.Set.Rank msg, String momoId) {
        super(msg, momoId);
    }
}
