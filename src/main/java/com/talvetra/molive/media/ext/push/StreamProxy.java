package com.talvetra.molive.media.ext.push;

import com.talvetra.molive.api.beans.RoomPQueryPub;

/**
 * Keeps the publish config of the room the anchor pushes.
 */
public class StreamProxy {
    private static RoomPQueryPub roomPQueryPub;

    public static RoomPQueryPub getRoomPQueryPub() {
        return roomPQueryPub;
    }

    public static void setRoomPQueryPub(RoomPQueryPub pub) {
        roomPQueryPub = pub;
    }
}
