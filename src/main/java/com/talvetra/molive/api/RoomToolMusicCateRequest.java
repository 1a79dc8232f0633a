package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomMusicCates;

/**
 * Asks for the categories of the net music library.
 */
public class RoomToolMusicCateRequest extends BaseApiRequeset<RoomMusicCates> {
    public RoomToolMusicCateRequest() {
        super("/room/tool/musicCates");
    }
}
