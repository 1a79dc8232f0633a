package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomProfileLink;

/**
 * Loads who is linked in the room, for the live room screen.
 */
public class RoomProfileLinkRequest extends BaseApiRequeset<RoomProfileLink> {
    public RoomProfileLinkRequest(String roomId) {
        super("/lv/room/profileLink");
        mParams.put("roomid", roomId);
    }
}
