package com.talvetra.molive.gui.activities.live.component.mainwebactivity.event;

/**
 * The room's main activity page was shown or hidden.
 */
public class MainActivtyShowEvent {
    private final boolean actShow;

    public MainActivtyShowEvent(boolean actShow) {
        this.actShow = actShow;
    }

    public boolean isActShow() {
        return actShow;
    }
}
