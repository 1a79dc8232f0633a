/*
 * Wraps the link-count push and exposes four of its fields through getters that read straight from
 * the wrapped message.
 */
package com.talvetra.molive.foundation.eventcenter.eventpb;

import com.talvetra.molive.impb.bean.DownProtos;

/**
 * How many wait to link, and the MC's info.
 */
public class PbAllDayRoomLinkCount extends PbBaseEvent<DownProtos.Link.AllDayRoomLink_Count> {
    public PbAllDayRoomLinkCount(DownProtos.Link.AllDayRoomLink_Count msg) {
        super(msg);
    }

    public PbAllDayRoomLinkCount(DownProtos.Link.AllDayRoomLink_Count msg, String momoId) {
        super(msg, momoId);
    }

    /**
     * Each getter dereferences getMsg(), so it throws a NullPointerException when the event was
     * built with a null message.
     */
    public int getMcType() {
        return getMsg().mcType;
    }

    public int getOpArea() {
        return getMsg().opArea;
    }

    public String getMcId() {
        return getMsg().mcId;
    }

    public String getAssistantMcId() {
        return getMsg().assistantMcId;
    }
}
