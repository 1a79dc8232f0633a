package com.talvetra.molive.gui.activities.live.component.common.activity.event;

/**
 * The live screen's permission request (requestCode) was granted.
 */
public class OnActivityPermissionGrantedEvent {
    public final int requestCode;

    public OnActivityPermissionGrantedEvent(int requestCode) {
        this.requestCode = requestCode;
    }
}
