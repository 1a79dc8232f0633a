package com.talvetra.molive.api.beans;

/**
 * The room's media channel: whose stream is the master one.
 */
public class AgoraEntity {
    public String master_momoid;
    /** 1: the room pushes through the RTC channel (agora), else through the CDN pusher. */
    public int push_type;

    public int getPush_type() {
        return push_type;
    }
}
