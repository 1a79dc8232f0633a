package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomHostLinkVoiceSettings;

/**
 * Sets the host's own link voice (type 1 or 3 muted, 2 not).
 */
public class FullTimeHostLinkVoiceSettingsRequest extends BaseApiRequeset<RoomHostLinkVoiceSettings> {
    public FullTimeHostLinkVoiceSettingsRequest(String roomId, String momoId, int type) {
        super("/lv/room/fulltime/hostVoice");
        mParams.put("roomid", roomId);
        mParams.put("momoid", momoId);
        mParams.put("type", String.valueOf(type));
    }
}
