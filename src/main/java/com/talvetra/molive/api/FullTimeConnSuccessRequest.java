package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.ConnectConnSuccessEntity;

/**
 * Reports a full-time room's link connected (the user's own link).
 */
public class FullTimeConnSuccessRequest extends BaseApiRequeset<ConnectConnSuccessEntity> {
    public FullTimeConnSuccessRequest(String roomId, String momoId) {
        super("/lv/room/fulltime/connSuccess");
        mParams.put("roomid", roomId);
        mParams.put("momoid", momoId);
    }
}
