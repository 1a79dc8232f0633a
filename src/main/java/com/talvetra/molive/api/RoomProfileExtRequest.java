package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomProfileExt;

/**
 * Loads the room's extra profile, for the live room screen.
 */
public class RoomProfileExtRequest extends BaseApiRequeset<RoomProfileExt> {
    public RoomProfileExtRequest(String roomId) {
        super("/lv/room/profileExt");
        mParams.put("roomid", roomId);
    }
}
