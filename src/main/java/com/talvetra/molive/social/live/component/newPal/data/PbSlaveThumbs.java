/*
 * Wraps the downstream guest-thumbs message as an event-center event.
 */
package com.talvetra.molive.social.live.component.newPal.data;

import com.talvetra.molive.foundation.eventcenter.eventpb.PbBaseEvent;
import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A guest's thumbs count.
 */
public class PbSlaveThumbs extends PbBaseEvent<DownProtos.SlaveThumbs> {
    public PbSlaveThumbs(DownProtos.SlaveThumbs msg) {
        super(msg);
    }

    /**
     * The momo id goes to the base event alongside the message.
     */
    public PbSlaveThumbs(DownProtos.SlaveThumbs msg, String momoId) {
        super(msg, momoId);
    }
}
