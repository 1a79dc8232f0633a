/*
 * Holds one page of net music songs as Gson parses it; each SongEntity carries one song's id,
 * name, singer, album, url, size and duration.
 */
package com.talvetra.molive.api.beans;

import java.util.List;

/**
 * A page of net music songs; more is above 0 while further pages exist.
 */
public class RoomMusicLists extends BaseApiBean {
    private DataEntity data;

    /**
     * Null when the reply has no data key.
     */
    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<SongEntity> songs;
        /**
         * Gson leaves it 0 when the key is missing, which reads as no further pages.
         */
        private int more;

        public List<SongEntity> getSongs() {
            return songs;
        }

        public int getMore() {
            return more;
        }
    }

    public static class SongEntity {
        public String id;
        public String name;
        public String singer;
        public String album;
        public String url;
        public long size;
        public int duration;
    }
}
