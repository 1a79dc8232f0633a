/*
 * Wraps the push sent when a link guest's mute is set, handing its message and optional user id to
 * PbBaseEvent unchanged.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * The star set a guest's mute.
 */
public class PbAllDayRoomLinkSetSlaveMute extends PbBaseEvent<DownProtos.Link.AllDayRoomLink_SetSlaveMute> {
    public PbAllDayRoomLinkSetSlaveMute(DownProtos.Link.AllDayRoomLink_SetSlaveMute msg) {
        super(msg);
    }

    public PbAllDayRoomLinkSetSlaveMute(DownProtos.Link.AllDayRoomLink_SetSlaveMute msg, String momoId) {
        super(msg, momoId);
    }
}
