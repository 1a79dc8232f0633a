package com.talvetra.molive.api.beans;

import java.util.List;

/**
 * A room's extra profile: the guide page shown when the room ends.
 */
public class RoomProfileExt extends BaseApiBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        public String endGuide;
        public LinkStarTrophyConfigBean linkStarTrophyConfig;

        public String getEndGuide() {
            return endGuide;
        }

        /** The trophy levels (by score) of the guests' windows and the label of the lowest score. */
        public static class LinkStarTrophyConfigBean {
            public List<TrophuyLevelBean> trophy_level;
            public DangerLabelBean danger_label;
        }

        public static class TrophuyLevelBean {
            public int type;
            public long level;
            public String icon;
        }

        public static class DangerLabelBean {
            public String text;
            public String icon;
        }
    }
}
