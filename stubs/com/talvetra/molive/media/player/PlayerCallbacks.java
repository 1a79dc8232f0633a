package com.talvetra.molive.media.player;

/**
 * Stand-in for the live player SDK: the callbacks a player hands its data to.
 */
public class PlayerCallbacks {
    /** Receives the JSON (SEI) data the stream carries. */
    public interface JsonDataCallback {
        void onCallback(String data);
    }
}
