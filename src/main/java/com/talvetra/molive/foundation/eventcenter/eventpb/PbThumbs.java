/*
 * Carries the thumbs countdown push; its message and optional user id are kept unchanged in
 * PbBaseEvent.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A star's thumbs countdown.
 */
public class PbThumbs extends PbBaseEvent<DownProtos.Thumbs> {
    public PbThumbs(DownProtos.Thumbs msg) {
        super(msg);
    }

    public PbThumbs(DownProtos.Thumbs msg, String momoId) {
        super(msg, momoId);
    }
}
