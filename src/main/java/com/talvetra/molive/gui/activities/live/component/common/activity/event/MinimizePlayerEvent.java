package com.talvetra.molive.gui.activities.live.component.common.activity.event;

/**
 * The room's player is minimized (type: how; 3 from the room's own minimize).
 */
public class MinimizePlayerEvent {
    public final int type;

    public MinimizePlayerEvent(int type) {
        this.type = type;
    }
}
