package com.talvetra.molive.foundation.eventcenter.bus;

import com.talvetra.molive.foundation.eventcenter.manager.EventCenter;

/**
 * Posts a live room event to its subscribers (EventCenter).
 */
public class EventBus {
    public static void post(Object event) {
        EventCenter.post(event);
    }
}
