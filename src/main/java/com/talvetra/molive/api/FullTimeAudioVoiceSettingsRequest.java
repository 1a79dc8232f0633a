package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.BaseApiBean;

/**
 * Sets a linked user's voice in a full-time room (type 1 muted, 2 not) for the room's link model (status).
 */
public class FullTimeAudioVoiceSettingsRequest extends BaseApiRequeset<BaseApiBean> {
    public FullTimeAudioVoiceSettingsRequest(String roomId, String momoId, int type, int status) {
        super("/lv/room/fulltime/audioVoice");
        mParams.put("roomid", roomId);
        mParams.put("momoid", momoId);
        mParams.put("type", String.valueOf(type));
        mParams.put("status", String.valueOf(status));
    }
}
