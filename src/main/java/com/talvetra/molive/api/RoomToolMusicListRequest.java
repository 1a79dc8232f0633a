package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomMusicLists;

/**
 * Asks for count songs of one category, starting at index.
 */
public class RoomToolMusicListRequest extends BaseApiRequeset<RoomMusicLists> {
    public RoomToolMusicListRequest(String cateid, int index, int count) {
        super("/room/tool/musicList");
        mParams.put("cateid", cateid);
        mParams.put("index", String.valueOf(index));
        mParams.put("count", String.valueOf(count));
    }
}
