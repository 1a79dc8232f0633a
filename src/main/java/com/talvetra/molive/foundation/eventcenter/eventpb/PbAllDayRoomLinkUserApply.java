/*
 * Wraps a link application push so EventCenter subscribers can read the request; the user id stays
 * null unless the second constructor is used.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * A user (momoId) applied to link.
 */
public class PbAllDayRoomLinkUserApply extends PbBaseEvent<DownProtos.Link.AllDayRoomLink_UserApply> {
    public PbAllDayRoomLinkUserApply(DownProtos.Link.AllDayRoomLink_UserApply msg) {
        super(msg);
    }

    public PbAllDayRoomLinkUserApply(DownProtos.Link.AllDayRoomLink_UserApply msg, String momoId) {
        super(msg, momoId);
    }
}
