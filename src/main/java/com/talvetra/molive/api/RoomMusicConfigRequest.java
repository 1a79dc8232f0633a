package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomMusicConfig;

/**
 * Asks which music sources (the phone's, the net library) the room tools offer.
 */
public class RoomMusicConfigRequest extends BaseApiRequeset<RoomMusicConfig> {
    public RoomMusicConfigRequest() {
        super("/room/tool/musicConfig");
    }
}
