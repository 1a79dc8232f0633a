package com.talvetra.molive.api.beans;

/**
 * A stream url the server gives a room's player to switch to.
 */
public class RoomPUrl {
    public String url;
}
