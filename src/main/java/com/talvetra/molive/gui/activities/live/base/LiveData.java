/*
 * Holds one room's loaded state for the screen and its components. LiveActivity fills the id and
 * src from the intent and the four parts from its requests. Any part may stay null when its answer
 * brought no data.
 */
package com.talvetra.molive.gui.activities.live.base;

import com.talvetra.molive.api.beans.RoomProfile;
import com.talvetra.molive.api.beans.RoomProfileExt;
import com.talvetra.molive.api.beans.RoomProfileLink;
import com.talvetra.molive.api.beans.RoomSettings;

/**
 * What a live room has loaded about itself: its id, where it was entered from, its profile, link,
 * extra profile and settings.
 */
public class LiveData {
    /**
     * Kept as given by the intent extra, which may be null.
     */
    private String roomId;
    private String src;
    /**
     * Non-null once the room has started, since LiveActivity closes the room when this is missing.
     */
    private RoomProfile.DataEntity profile;
    private RoomProfileLink.DataEntity profileLink;
    private RoomProfileExt.DataEntity profileExt;
    private RoomSettings.DataEntity settings;
    /**
     * Zero until setLiveMode is called.
     */
    private int liveMode;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public RoomProfile.DataEntity getProfile() {
        return profile;
    }

    public void setProfile(RoomProfile.DataEntity profile) {
        this.profile = profile;
    }

    public RoomProfileLink.DataEntity getProfileLink() {
        return profileLink;
    }

    public void setProfileLink(RoomProfileLink.DataEntity profileLink) {
        this.profileLink = profileLink;
    }

    public RoomProfileExt.DataEntity getProfileExt() {
        return profileExt;
    }

    public void setProfileExt(RoomProfileExt.DataEntity profileExt) {
        this.profileExt = profileExt;
    }

    public RoomSettings.DataEntity getSettings() {
        return settings;
    }

    /** The room's options, with its settings. */
    public RoomSettings.DataEntity.SettingOptions getSettingOptions() {
        // Null while settings is unset, so callers must handle null either way.
        return settings == null ? null : settings.settingOptions;
    }

    public void setSettings(RoomSettings.DataEntity settings) {
        this.settings = settings;
    }

    public int getLiveMode() {
        return liveMode;
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }
}
