/*
 * Picks the viewer side of the cloud-game room for profiles with the anchor factory's link model,
 * 43, in CloudGame live mode. Its controller builds a CloudGameAudienceComponent for the player
 * and window container it is handed, initialises it with the activity and the phone live view
 * holder, and attaches it to the helper component. Stopping needs no extra work at this level.
 */
package com.talvetra.molive.social.live.component.cloudgame.audience

import com.talvetra.molive.connect.common.audience.AudienceModeListener
import com.talvetra.molive.connect.common.audience.BaseAudienceController
import com.talvetra.molive.connect.common.audience.BaseAudienceControllerFactory
import com.talvetra.molive.connect.common.connect.StatusHolder
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer
import com.talvetra.molive.social.live.component.cloudgame.anchor.CloudGameAnchorControllerFactory

/** A viewer's cloud-game room (link model 43): its controller runs CloudGameAudienceComponent. */
class CloudGameAudienceControllerFactory(listener: AudienceModeListener) :
    BaseAudienceControllerFactory<CloudGameAudienceControllerFactory.CloudGameAudienceController>(listener) {

    override fun createController(activity: ILiveActivity) = CloudGameAudienceController(activity)

    /**
     * Delegates to createController, so the base hook and the typed hook yield the same
     * controller.
     */
    override fun createBaseController(activity: ILiveActivity): BaseAudienceController = createController(activity)

    override fun getLiveMode() = ILiveActivity.LiveMode.CloudGame

    /**
     * Null live data or profile gives a null that never equals 43, so nothing matches.
     */
    override fun isMatchingProfile() = liveData?.profile?.link_model == CloudGameAnchorControllerFactory.LINK_MODEL

    class CloudGameAudienceController(liveActivity: ILiveActivity) : BaseAudienceController(liveActivity) {
        /**
         * A plain StatusHolder is enough here.
         */
        override fun createStatusHolder() = StatusHolder()

        override fun onStop() {}

        override fun attachComponents(player: DecoratePlayer?, windowContainerView: WindowContainerView?) {
            val component = CloudGameAudienceComponent()
            // The component gets its views before it is attached as a child, so it is ready when
            // the helper component drives it.
            component.initView(mLiveActivity, windowContainerView, player, mPhoneLiveViewHolder)
            helperComponent.attachChild(component)
        }
    }
}
