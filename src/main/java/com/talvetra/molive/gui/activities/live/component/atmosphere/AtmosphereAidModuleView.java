package com.talvetra.molive.gui.activities.live.component.atmosphere;

import com.talvetra.molive.common.component.common.IView;
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder;

/**
 * The MC's atmosphere aid tools, on the room's views.
 */
public class AtmosphereAidModuleView implements IView {
    public AtmosphereAidModuleView(PhoneLiveViewHolder holder) {
    }
}
