package com.talvetra.molive.api.beans;

import java.util.List;

/**
 * The categories of the net music library.
 */
public class RoomMusicCates extends BaseApiBean {
    public List<MusicCate> data;

    public static class MusicCate {
        public String cateid;
        public String catename;
    }
}
