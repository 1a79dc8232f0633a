/*
 * Sets up the anchor side of the FTVideoPal room. setupViews builds an FtPalComponent from the
 * publish and window views and wraps it in an FtPalAnchorPresenter. Only the FtPalAnchorPresenter
 * is attached to helperComponent.
 */
package com.talvetra.molive.social.live.component.ftPalV2.controller

import com.talvetra.molive.connect.common.anchor.BaseAnchorController
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.base.AbsLiveController
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.media.publish.PublishView
import com.talvetra.molive.social.live.component.ftPalV2.anchor.FtPalAnchorPresenter
import com.talvetra.molive.social.live.component.ftPalV2.anchor.FtPalComponent

class PalLiveController(liveActivity: ILiveActivity?) : BaseAnchorController(liveActivity) {
    /**
     * Both fields are assigned only in setupViews; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var palPresenter: FtPalComponent
    private lateinit var palComponent: FtPalAnchorPresenter

    override fun setupViews(publishView: PublishView?, windowContainerView: WindowContainerView?) {
        // Sets priority 10000 for onCanActivityFinish on this controller, before any component is
        // built.
        setMethodPriority(AbsLiveController.Method.onCanActivityFinish, 10000)
        palPresenter = FtPalComponent(publishView, windowContainerView, liveActivity, mPhoneLiveViewHolder)
        palComponent = FtPalAnchorPresenter(mLiveActivity.nomalActivity, palPresenter)
        helperComponent.attachChild(palComponent)
    }

    override fun onFinish() {
    }
}
