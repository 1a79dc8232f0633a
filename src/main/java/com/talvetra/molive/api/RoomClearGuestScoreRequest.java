package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.BaseApiBean;

/**
 * Clears a guest's score (starlight) in the room.
 */
public class RoomClearGuestScoreRequest extends BaseApiRequeset<BaseApiBean> {
    public RoomClearGuestScoreRequest(String roomId, String momoId) {
        super("/lv/room/clearGuestScore");
        mParams.put("roomid", roomId);
        mParams.put("momoid", momoId);
    }
}
