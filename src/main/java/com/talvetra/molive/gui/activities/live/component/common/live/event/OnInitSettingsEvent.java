/*
 * Carries the room settings; LiveActivity sends it just before the controller's onInitSettings.
 */
package com.talvetra.molive.gui.activities.live.component.common.live.event;

/**
 * The room's settings (RoomSettings.DataEntity).
 */
public class OnInitSettingsEvent extends LiveInitEvent {
    public OnInitSettingsEvent(Object data) {
        super(data);
    }
}
