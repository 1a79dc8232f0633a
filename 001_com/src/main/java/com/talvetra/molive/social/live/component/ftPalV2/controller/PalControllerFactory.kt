/*
 * Anchor-side counterpart of PalAudienceFactory. It reports FTVideoPal as both its connect mode
 * and its live mode, tests the same three profile fields, and builds a PalLiveController.
 */
package com.talvetra.molive.social.live.component.ftPalV2.controller

import com.talvetra.molive.connect.common.anchor.BaseAnchorController
import com.talvetra.molive.connect.common.anchor.BaseAnchorControllerFactory
import com.talvetra.molive.connect.common.anchor.ModeJudgerEventListener
import com.talvetra.molive.connect.constant.ConnectMode
import com.talvetra.molive.gui.activities.live.base.ILiveActivity

class PalControllerFactory(listener: ModeJudgerEventListener) : BaseAnchorControllerFactory<PalLiveController>(listener) {
    private val subMode = 1

    override fun getConnectMode(): ConnectMode = ConnectMode.FTVideoPal

    /**
     * Unlike the audience factory, this builds a controller without checking liveData or the
     * profile.
     */
    override fun createController(activity: ILiveActivity?): PalLiveController? = PalLiveController(activity)

    override fun createBaseController(activity: ILiveActivity?): BaseAnchorController? = createController(activity)

    override fun getLiveMode(): ILiveActivity.LiveMode = ILiveActivity.LiveMode.FTVideoPal

    // full-time room in link model 22 with this sub mode
    override fun isMatchingProfile(): Boolean {
        // The return inside apply leaves isMatchingProfile directly. If liveData or profile is
        // null, the block is skipped and the method ends at false.
        liveData?.profile?.apply {
            if (fulltime_mode == 1 &&
                link_model == 22 &&
                sub_mode == subMode
            ) {
                return true
            }
        }
        return false
    }
}
