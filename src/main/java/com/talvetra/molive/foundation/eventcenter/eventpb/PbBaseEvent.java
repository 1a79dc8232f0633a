package com.talvetra.molive.foundation.eventcenter.eventpb;

/**
 * A live room IM push, posted on EventCenter: its message and the id of the user it concerns.
 */
public class PbBaseEvent<T> {
    private final T msg;
    private final String momoId;

    public PbBaseEvent(T msg) {
        this(msg, null);
    }

    public PbBaseEvent(T msg, String momoId) {
        this.msg = msg;
        this.momoId = momoId;
    }

    public T getMsg() {
        return msg;
    }

    public String getMomoId() {
        return momoId;
    }
}
