/*
 * Wraps the downstream achievement-points message as an event-center event.
 */
package com.talvetra.molive.social.live.component.newPal.data;

import com.talvetra.molive.foundation.eventcenter.eventpb.PbBaseEvent;
import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A guest's achievement effect.
 */
public class PbSlaveAchievePoints extends PbBaseEvent<DownProtos.SlaveAchievePoints> {
    public PbSlaveAchievePoints(DownProtos.SlaveAchievePoints msg) {
        super(msg);
    }

    /**
     * The momo id is passed to the base event together with the message.
     */
    public PbSlaveAchievePoints(DownProtos.SlaveAchievePoints msg, String momoId) {
        super(msg, momoId);
    }
}
