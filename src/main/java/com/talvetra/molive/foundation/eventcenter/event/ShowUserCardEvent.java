package com.talvetra.molive.foundation.eventcenter.event;

import com.talvetra.molive.gui.common.view.dialog.usercard.UserCardRequest;

/**
 * Asks the room to show a user's card.
 */
public class ShowUserCardEvent {
    public final UserCardRequest request;

    public ShowUserCardEvent(UserCardRequest request) {
        this.request = request;
    }
}
