package com.talvetra.molive.gui.activities.live.component.common.activity.event;

/**
 * The live screen's permission request (requestCode) was denied.
 */
public class OnActivityPermissionDeniedEvent {
    public final int requestCode;

    public OnActivityPermissionDeniedEvent(int requestCode) {
        this.requestCode = requestCode;
    }
}
