/*
 * Carries the link profile; LiveActivity sends it last, only when it has loaded.
 */
package com.talvetra.molive.gui.activities.live.component.common.live.event;

/**
 * The room's link profile (RoomProfileLink.DataEntity).
 */
public class OnInitProfileLinkEvent extends LiveInitEvent {
    public OnInitProfileLinkEvent(Object data) {
        super(data);
    }
}
