package com.talvetra.molive.connect.common.anchor;

import com.talvetra.molive.gui.activities.live.base.AbsLiveController;

/**
 * Hears which controller the anchor's room mode was judged to need.
 */
public interface ModeJudgerEventListener {
    void onModeJudged(AbsLiveController controller);
}
