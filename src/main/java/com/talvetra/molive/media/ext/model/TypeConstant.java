package com.talvetra.molive.media.ext.model;

/**
 * The kinds of stream pusher a room can publish with.
 */
public class TypeConstant {
    public enum PusherType {
        AGORA, WEILA
    }
}
