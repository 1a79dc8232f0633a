package com.talvetra.molive.foundation.eventcenter.event;

/**
 * Asks the room to open a web dialog (type 1: a user's contribution rank) at url.
 */
public class WebDialogEvent {
    public final int type;
    public final String url;
    private String momoId;

    public WebDialogEvent(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getMomoId() {
        return momoId;
    }

    public void setMomoId(String momoId) {
        this.momoId = momoId;
    }
}
