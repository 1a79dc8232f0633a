package com.talvetra.molive.api;

import com.talvetra.molive.api.beans.RoomMusicLists;

/**
 * Searches the net music library: page (from 0) of count songs matching keyword.
 */
public class RoomToolMusicSearchRequest extends BaseApiRequeset<RoomMusicLists> {
    public RoomToolMusicSearchRequest(String keyword, int page, int count) {
        super("/room/tool/musicSearch");
        mParams.put("keyword", keyword);
        mParams.put("page", String.valueOf(page));
        mParams.put("count", String.valueOf(count));
    }
}
