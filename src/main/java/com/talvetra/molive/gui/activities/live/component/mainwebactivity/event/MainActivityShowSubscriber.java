/*
 * Passes the shown flag of each MainActivtyShowEvent, on the main thread, to onMainActivityShow.
 */
package com.talvetra.molive.gui.activities.live.component.mainwebactivity.event;

import com.talvetra.molive.foundation.eventcenter.eventsubscriber.EventSubscriber;

/**
 * Hears the main activity page shown or hidden.
 */
public abstract class MainActivityShowSubscriber extends EventSubscriber<MainActivtyShowEvent> {
    @Override
    public void onEventMainThread(MainActivtyShowEvent event) {
        onMainActivityShow(event.isActShow());
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void onMainActivityShow(boolean isShow) {
    }
}
