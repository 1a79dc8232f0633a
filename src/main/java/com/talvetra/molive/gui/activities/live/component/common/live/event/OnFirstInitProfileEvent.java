package com.talvetra.molive.gui.activities.live.component.common.live.event;

import com.talvetra.molive.api.beans.RoomProfile;

/**
 * The room's first profile, with where the room was entered from (src and the original src).
 */
public class OnFirstInitProfileEvent {
    public final String originSrc;
    public final String src;
    public final RoomProfile.DataEntity profile;

    public OnFirstInitProfileEvent(String originSrc, String src, RoomProfile.DataEntity profile) {
        this.originSrc = originSrc;
        this.src = src;
        this.profile = profile;
    }
}
