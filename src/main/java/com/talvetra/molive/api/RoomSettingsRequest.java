package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomSettings;

/**
 * Loads the room's settings, for the live room screen.
 */
public class RoomSettingsRequest extends BaseApiRequeset<RoomSettings> {
    public RoomSettingsRequest(String roomId) {
        super("/lv/room/settings");
        mParams.put("roomid", roomId);
    }
}
