package com.talvetra.molive.gui.activities.live.component.atmosphere;

import android.app.Activity;

import com.talvetra.molive.common.component.common.AbsComponent;

/**
 * The room MC's atmosphere aid, attached for the MC only.
 */
public class AtmosphereAidComponent extends AbsComponent<AtmosphereAidModuleView> {
    public AtmosphereAidComponent(Activity activity, AtmosphereAidModuleView view) {
        super(activity, view);
    }
}
