package com.talvetra.molive.media.mediainfo;

/**
 * Stand-in for the live player SDK's media info: which player's stats it reports.
 */
public class MediaInfoManager {
    private static final MediaInfoManager INSTANCE = new MediaInfoManager();
    private int playerHashCode;

    public static MediaInfoManager getInstance() {
        return INSTANCE;
    }

    public void setPlayerHashCode(int playerHashCode) {
        this.playerHashCode = playerHashCode;
    }
}
