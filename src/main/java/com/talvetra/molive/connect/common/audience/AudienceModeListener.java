package com.talvetra.molive.connect.common.audience;

import com.talvetra.molive.gui.activities.live.base.AbsLiveController;

/**
 * Hears which controller the audience's room mode was judged to need.
 */
public interface AudienceModeListener {
    void onModeJudged(AbsLiveController controller);
}
