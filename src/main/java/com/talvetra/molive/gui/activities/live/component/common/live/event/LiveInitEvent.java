package com.talvetra.molive.gui.activities.live.component.common.live.event;

/**
 * A room event that hands the components one part of the room's data as it is loaded (the
 * profile, its link, ext, settings or media config).
 */
public class LiveInitEvent {
    private final Object data;

    public LiveInitEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
