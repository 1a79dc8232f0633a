/*
 * Carries the room's profile; LiveActivity sends it right after the first-profile event.
 */
package com.talvetra.molive.gui.activities.live.component.common.live.event;

/**
 * The room's profile (RoomProfile.DataEntity).
 */
public class OnInitProfileEvent extends LiveInitEvent {
    public OnInitProfileEvent(Object data) {
        super(data);
    }
}
