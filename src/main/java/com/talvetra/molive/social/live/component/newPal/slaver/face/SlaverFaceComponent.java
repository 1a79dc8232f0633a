package com.talvetra.molive.social.live.component.newPal.slaver.face;

import android.app.Activity;

import com.talvetra.molive.common.component.common.AbsComponent;
import com.talvetra.molive.common.component.common.IView;

/**
 * The guests' face effects over the room's player (the CV engine's; none is present here).
 */
public class SlaverFaceComponent extends AbsComponent<IView> {
    private final SlaverFaceCallback callback;
    private final SlaverFaceData data;

    public SlaverFaceComponent(Activity activity, SlaverFaceCallback callback, SlaverFaceData data) {
        super(activity, null);
        this.callback = callback;
        this.data = data;
    }
}
