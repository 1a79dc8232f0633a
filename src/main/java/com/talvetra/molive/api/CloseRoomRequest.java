package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.BaseApiBean;

/**
 * Tells the live API the anchor closed the room.
 */
public class CloseRoomRequest extends BaseApiRequeset<BaseApiBean> {
    public CloseRoomRequest(String roomId) {
        super("/lv/room/close");
        mParams.put("roomid", roomId);
    }

    /** Closes the room; nothing waits for the answer. */
    public static void process(String roomId) {
        new CloseRoomRequest(roomId).post(new ResponseCallback<>());
    }
}
