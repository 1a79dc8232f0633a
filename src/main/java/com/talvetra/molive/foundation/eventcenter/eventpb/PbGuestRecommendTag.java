package com.talvetra.molive.foundation.eventcenter.eventpb;

/**
 * A guest's recommend tag changed (momoId).
 */
public class PbGuestRecommendTag extends PbBaseEvent<Object> {
    public PbGuestRecommendTag(String momoId) {
        super(null, momoId);
    }
}
