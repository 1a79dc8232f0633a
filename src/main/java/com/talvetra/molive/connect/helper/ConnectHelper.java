package com.talvetra.molive.connect.helper;

import com.talvetra.molive.foundation.eventcenter.event.ShowUserCardEvent;
import com.talvetra.molive.foundation.eventcenter.manager.EventCenter;
import com.talvetra.molive.gui.common.view.dialog.usercard.UserCardRequest;

/**
 * Helpers of the link rooms.
 */
public class ConnectHelper {
    /** Asks the room to show a linked user's card (opened from the room's link window). */
    public static void showUserProfile(String momoId, String avatar, String roomId) {
        UserCardRequest request = new UserCardRequest();
        request.setMomoId(momoId);
        request.setFollowVisible(true);
        request.setSrc("live_link_window");
        EventCenter.post(new ShowUserCardEvent(request));
    }
}
