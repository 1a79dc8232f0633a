/*
 * Carries the extra profile; LiveActivity sends it only when that part has loaded.
 */
package com.talvetra.molive.gui.activities.live.component.common.live.event;

/**
 * The room's extra profile (RoomProfileExt.DataEntity).
 */
public class OnInitProfileExtEvent extends LiveInitEvent {
    public OnInitProfileExtEvent(Object data) {
        super(data);
    }
}
