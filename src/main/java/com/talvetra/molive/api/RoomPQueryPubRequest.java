package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomPQueryPub;

/**
 * Asks how the anchor's room publishes (before its push starts).
 */
public class RoomPQueryPubRequest extends BaseApiRequeset<RoomPQueryPub> {
    public RoomPQueryPubRequest(String roomId) {
        super("/lv/room/pQueryPub");
        mParams.put("roomid", roomId);
    }
}
