package com.talvetra.molive.api.beans;

import java.util.List;

/**
 * A live room's profile: its ids, title, mode (full-time mode, link model and sub mode) and stars.
 */
public class RoomProfile extends BaseApiBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        public String roomid;
        public String showid;
        public String title;
        public String rawSplash;
        public int rtype;
        public int master_live;
        public int fulltime_mode;
        public int link_model;
        public int sub_mode;
        public AgoraEntity agora;
        public List<StarsEntity> stars;
        public List<UrlsEntity> urls;
        public FulltimeEntity fulltime;

        public String getRoomid() {
            return roomid;
        }

        public String getTitle() {
            return title;
        }

        public int getMaster_live() {
            return master_live;
        }

        public AgoraEntity getAgora() {
            return agora;
        }

        public FulltimeEntity getFulltime() {
            return fulltime;
        }

        /** The full-time room's state (status 2: its host is offline). */
        public static class FulltimeEntity {
            public int status;

            public int getStatus() {
                return status;
            }
        }

        public static class StarsEntity {
            public String starid;
        }

        /** One of the room's stream urls and how it is pulled. */
        public static class UrlsEntity {
            public String url;
            public int pull_type;
        }
    }
}
