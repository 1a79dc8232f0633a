package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.BaseApiBean;

/**
 * Reports a linked guest's own voice in the room (type 1 or 3 muted, 2 not).
 */
public class RoomSlaveVoiceCallbackRequest extends BaseApiRequeset<BaseApiBean> {
    public RoomSlaveVoiceCallbackRequest(String roomId, int type) {
        super("/lv/room/link/slaveVoice");
        mParams.put("roomid", roomId);
        mParams.put("type", String.valueOf(type));
    }
}
