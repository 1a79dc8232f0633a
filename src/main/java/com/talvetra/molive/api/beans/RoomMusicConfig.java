/*
 * Gson fills two package-private flags in data, and both getters return false when data is
 * missing, so a reply without data offers no music source.
 */
package com.talvetra.molive.api.beans;

/**
 * Which music sources the room tools offer.
 */
public class RoomMusicConfig extends BaseApiBean {
    private DataEntity data;

    public boolean getLocalMusicEnalbe() {
        return data != null && data.localMusicEnable;
    }

    public boolean getNetMusicEnable() {
        return data != null && data.netMusicEnable;
    }

    public static class DataEntity {
        boolean localMusicEnable;
        boolean netMusicEnable;
    }
}
