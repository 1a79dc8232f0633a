package com.talvetra.molive.media.player.bean;

import com.talvetra.molive.api.beans.AgoraEntity;
import com.talvetra.molive.api.beans.RoomPUrl;
import com.talvetra.molive.api.beans.RoomProfile;

/**
 * Stand-in for the live player SDK: what a player is asked to play (the room, its stream urls and
 * media channel, and how it plays).
 */
public class PlayerInfo {
    public String roomId;
    public String extra;
    public String timestamp;
    public boolean isPreload;
    public boolean isLinkPlay;
    public boolean isFtPlay;
    private RoomProfile.DataEntity.UrlsEntity urlsEntity;
    private RoomPUrl roomPUrl;

    /** The media channel and the profile: the stand-in players pull the url only. */
    public void setAgora(AgoraEntity agora) {
    }

    public void setProfile(RoomProfile.DataEntity profile) {
    }

    public void setUrlsEntity(RoomProfile.DataEntity.UrlsEntity urlsEntity) {
        this.urlsEntity = urlsEntity;
    }

    public void setRoomPUrl(RoomPUrl roomPUrl) {
        this.roomPUrl = roomPUrl;
    }

    /** The url to pull: a switched-to url first, else the room's. */
    public String getPlayUrl() {
        if (roomPUrl != null && roomPUrl.url != null) {
            return roomPUrl.url;
        }
        return urlsEntity == null ? null : urlsEntity.url;
    }
}
