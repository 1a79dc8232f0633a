/*
 * Carries the room's media config to components as a LiveInitEvent's data.
 */
package com.talvetra.molive.gui.activities.live.component.common.live.event;

/**
 * The room's media config (RoomMediaConfigEntity.DataBean).
 */
public class OnInitMediaConfigEvent extends LiveInitEvent {
    public OnInitMediaConfigEvent(Object data) {
        super(data);
    }
}
