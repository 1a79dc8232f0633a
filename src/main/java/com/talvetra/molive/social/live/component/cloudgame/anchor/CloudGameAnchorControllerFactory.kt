/*
 * Picks the anchor side of the cloud-game room for profiles whose link_model is 43, under the
 * CloudGame connect and live modes. Its controller attaches one of two children to the helper
 * component when views are set up, depending on the profile's full-time flag. The audience factory
 * reuses LINK_MODEL so both sides match the same rooms.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import com.talvetra.molive.connect.common.anchor.BaseAnchorController
import com.talvetra.molive.connect.common.anchor.BaseAnchorControllerFactory
import com.talvetra.molive.connect.common.anchor.ModeJudgerEventListener
import com.talvetra.molive.connect.constant.ConnectMode
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.media.publish.PublishView

/**
 * The anchor's cloud-game room (link model 43): its controller runs AnchorCloudGameController, or
 * for a full-time room the link presenter generation (AnchorCloudGamePresenter).
 */
class CloudGameAnchorControllerFactory(listener: ModeJudgerEventListener) :
    BaseAnchorControllerFactory<CloudGameAnchorControllerFactory.CloudGameLiveController>(listener) {

    override fun getConnectMode() = ConnectMode.CloudGame

    override fun createController(activity: ILiveActivity) = CloudGameLiveController(activity)

    /**
     * The base-typed factory hook delegates to createController, so both return the same
     * controller kind.
     */
    override fun createBaseController(activity: ILiveActivity): BaseAnchorController = createController(activity)

    override fun getLiveMode() = ILiveActivity.LiveMode.CloudGame

    /**
     * With no live data or profile, the left side is null, which never equals 43, so the factory
     * does not match.
     */
    override fun isMatchingProfile() = liveData?.profile?.link_model == LINK_MODEL

    class CloudGameLiveController(liveActivity: ILiveActivity) : BaseAnchorController(liveActivity) {
        override fun setupViews(publishView: PublishView?, windowContainerView: WindowContainerView?) {
            // Only a fulltime_mode of exactly 1 counts as full time. A missing profile or any
            // other value falls back to AnchorCloudGameController.
            val fullTime = liveActivity.liveData.profile?.fulltime_mode == 1
            helperComponent.attachChild(if (fullTime) AnchorCloudGamePresenter() else AnchorCloudGameController())
        }

        /**
         * Finishing needs no work here beyond what the attached child does.
         */
        override fun onFinish() {}
    }

    companion object {
        const val LINK_MODEL = 43
    }
}
