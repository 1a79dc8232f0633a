package com.talvetra.molive.impb.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's IM push messages (down from the server), as the room's Pb* events carry them.
 */
public final class DownProtos {
    private DownProtos() {
    }

    /** A guest's achievement effect (played loop times on the guest's window). */
    public static class SlaveAchievePoints {
        public String slaveMomoid;
        public String effectUrl;
        public int loop;
    }

    /** A guest's thumbs count. */
    public static class SlaveThumbs {
        public String slaveMomoid;
        public long thumbs;
    }

    /** A star's thumbs countdown. */
    public static class Thumbs {
        public String starid;
        public long thumbs;
    }

    /** A window's label (type and text) for a user. */
    public static class PalLabel {
        public String momoid;
        public int type;
        public String text;
    }

    /** The kiss bar: the avatars on it and the goto of its gift bar. */
    public static class KissBar {
        public List<String> avatarsList = new ArrayList<>();
        public String giftBarGoto;

        public List<String> getAvatars() {
            return avatarsList;
        }

        public String getGiftBarGoto() {
            return giftBarGoto;
        }
    }

    /** The room's emcee list changed. */
    public static class RoomEmceeListUpdate {
        public List<String> roomEmceeList;
    }

    /** A guest's guard state. */
    public static class FriendGuardState {
        public String slaverid;
        public int state;
    }

    /** The couple seat; overlay (when set) replaces a seat already shown. */
    public static class MFLoverSeat {
        public Boolean overlay;
        public String leftAvatar;
        public String rightAvatar;
    }

    /** A full-time room's streaming provider failed. */
    public static class AllDayRoomProviderErr {
        public String errorMsg;
    }

    /** A star's contribution list. */
    public static class RankStar {
        public String starid;
        public List<RankItem> itemsList = new ArrayList<>();
    }

    public static class RankItem {
        public String avator;
    }

    public static final class Set {
        private Set() {
        }

        /** A full-time room was created (status 1) or not. */
        public static class AllDayRoomCreateSuccess {
            public int status;
        }

        /** A star's rank list. */
        public static class Rank {
            public String starid;
            public List<Item> itemsList = new ArrayList<>();

            public static class Item {
                public String avator;
            }
        }
    }

    public static final class Link {
        private Link() {
        }

        /** How many wait to link in a full-time room, some of their avatars and the MC's info. */
        public static class AllDayRoomLink_Count {
            public int count;
            public List<Item> itemsList = new ArrayList<>();
            public int mcType;
            public int opArea;
            public String mcId;
            public String assistantMcId;

            public static class Item {
                public String avator;
            }
        }

        /** A user applied to link, with their encrypted id. */
        public static class AllDayRoomLink_UserApply {
            public String slaveEncryId;

            public String getSlaveEncryId() {
                return slaveEncryId;
            }
        }

        /** The star set a guest's mute (type 1 or 3 muted). */
        public static class AllDayRoomLink_SetSlaveMute {
            public int type;

            public int getType() {
                return type;
            }
        }
    }

    /** The cloud-game room's windows changed: the linked users and the canvas info. */
    public static class CloudGameWindow {
        public List<com.talvetra.molive.api.beans.RoomProfileLink.DataEntity.ConferenceItemEntity> linkers = new ArrayList<>();
        public String extJson;
    }
}
