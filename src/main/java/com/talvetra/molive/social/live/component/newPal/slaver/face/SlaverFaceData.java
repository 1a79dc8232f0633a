package com.talvetra.molive.social.live.component.newPal.slaver.face;

import com.talvetra.molive.api.beans.RoomProfile;

/**
 * The room the guest face component works in.
 */
public class SlaverFaceData {
    public final RoomProfile.DataEntity profile;

    public SlaverFaceData(RoomProfile.DataEntity profile) {
        this.profile = profile;
    }
}
