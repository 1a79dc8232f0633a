/*
 * Wraps the contribution list push for EventCenter; getMomoId returns null unless the two-argument
 * constructor supplied an id.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A star's contribution list changed.
 */
public class PbRankStar extends PbBaseEvent<DownProtos.RankStar> {
    public PbRankStar(DownProtos.RankStar msg) {
        super(msg);
    }

    public PbRankStar(DownProtos.RankStar msg, String momoId) {
        super(msg, momoId);
    }
}
