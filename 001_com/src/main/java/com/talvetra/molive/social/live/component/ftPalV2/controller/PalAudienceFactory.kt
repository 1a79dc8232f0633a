/*
 * Decides whether a room profile selects the FTVideoPal audience mode and builds the matching
 * PalAudienceController. isMatchingProfile is the test that picks this factory, and
 * createController is the builder.
 */
package com.talvetra.molive.social.live.component.ftPalV2.controller

import com.talvetra.molive.connect.common.audience.AudienceModeListener
import com.talvetra.molive.connect.common.audience.BaseAudienceController
import com.talvetra.molive.connect.common.audience.BaseAudienceControllerFactory
import com.talvetra.molive.gui.activities.live.base.ILiveActivity

class PalAudienceFactory(listener: AudienceModeListener) :
    BaseAudienceControllerFactory<PalAudienceController>(listener) {

    /**
     * Compared with profile.sub_mode in isMatchingProfile.
     */
    private val subMode = 1

    override fun createController(activity: ILiveActivity?): PalAudienceController? {
        // With no liveData or no profile loaded, no controller is made and null is returned, so
        // callers get a nullable result.
        if (liveData != null && liveData.profile != null) {
            return PalAudienceController(activity)
        }
        return null
    }

    override fun createBaseController(activity: ILiveActivity?): BaseAudienceController? = createController(activity)


    override fun getLiveMode(): ILiveActivity.LiveMode = ILiveActivity.LiveMode.FTVideoPal

    // full-time room in link model 22 with this sub mode
    override fun isMatchingProfile(): Boolean {
        // All three fields must match. For example, fulltime_mode 1, link_model 22 and sub_mode 2
        // fails the last check and returns false. A null liveData or profile also gives false.
        if (liveData != null && liveData.profile != null && liveData.profile.fulltime_mode == 1
            && liveData.profile.link_model == 22 &&
            liveData.profile.sub_mode == subMode
        ) {
            return true
        }
        return false
    }

}
