package com.talvetra.molive.common.config;

/**
 * Reads a room's state from its profile.
 */
public class RoomStateHelper {
    /** A full-time room already runs when its master is live (master_live 1). */
    public static boolean isRoomExisting(int masterLive) {
        return masterLive == 1;
    }
}
