package com.talvetra.molive.gui.activities.live.component.common.live.event;

import java.util.Map;

/**
 * What the minimized (floating) room keeps of the room, by key.
 */
public class OnFloatExtDataEvent {
    public final Map<String, Object> data;

    public OnFloatExtDataEvent(Map<String, Object> data) {
        this.data = data;
    }
}
