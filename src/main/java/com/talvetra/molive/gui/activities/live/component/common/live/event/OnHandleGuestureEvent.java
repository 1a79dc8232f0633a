package com.talvetra.molive.gui.activities.live.component.common.live.event;

import android.view.View;

/**
 * A view of the room takes its own clicks: the room's gesture handling leaves that view's touches
 * to it.
 */
public class OnHandleGuestureEvent {
    private final View view;

    public OnHandleGuestureEvent(View view) {
        this.view = view;
    }
}
