package com.talvetra.molive.connect.pal.event;

import com.talvetra.molive.gui.common.view.dialog.usercard.UserCardRequest;

/**
 * Asks the friends room to show a user's card.
 */
public class ShowFriendUserCardEvent {
    private final UserCardRequest user;

    public ShowFriendUserCardEvent(UserCardRequest user) {
        this.user = user;
    }

    public UserCardRequest getUser() {
        return user;
    }
}
