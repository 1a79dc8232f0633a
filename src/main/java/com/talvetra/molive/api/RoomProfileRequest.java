package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomProfile;

/**
 * Loads the room's profile (entered from src), for the live room screen.
 */
public class RoomProfileRequest extends BaseApiRequeset<RoomProfile> {
    public RoomProfileRequest(String roomId, String src) {
        super("/lv/room/profile");
        mParams.put("roomid", roomId);
        mParams.put("src", src);
    }
}
