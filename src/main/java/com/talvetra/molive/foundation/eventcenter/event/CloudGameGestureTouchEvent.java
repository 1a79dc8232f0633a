package com.talvetra.molive.foundation.eventcenter.event;

import android.view.MotionEvent;

/**
 * A touch on the anchor's cloud game.
 */
public class CloudGameGestureTouchEvent {
    public final MotionEvent event;

    public CloudGameGestureTouchEvent(MotionEvent event) {
        this.event = event;
    }
}
