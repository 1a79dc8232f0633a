package com.talvetra.molive.media.player;

/**
 * Stand-in for the ijk player SDK (CDN pull): its SEI JSON is handed on once setJsonDateCallback
 * turned it on.
 */
public class IjkPlayer extends RawPlayer {
    public IjkPlayer() {
        jsonEnabled = false;
    }

    public void setJsonDateCallback() {
        jsonEnabled = true;
    }
}
