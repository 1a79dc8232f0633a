/*
 * Builds the audience side of the FTVideoPal room. When the base controller calls
 * attachComponents, it creates an AudiencePalComponent with its presenter and hangs it under
 * helperComponent. It then nests a SlaverFaceComponent under that audience component. The status
 * holder is created once, lazily, and every createStatusHolder call returns that same instance.
 */
package com.talvetra.molive.social.live.component.ftPalV2.controller

import com.talvetra.molive.connect.common.audience.BaseAudienceController
import com.talvetra.molive.connect.common.connect.StatusHolder
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.player.DecoratePlayer
import com.talvetra.molive.social.live.component.ftPalV2.audience.AudiencePalComponent
import com.talvetra.molive.social.live.component.ftPalV2.audience.AudiencePalPresenter
import com.talvetra.molive.social.live.component.newPal.slaver.face.SlaverFaceCallback
import com.talvetra.molive.social.live.component.newPal.slaver.face.SlaverFaceComponent
import com.talvetra.molive.social.live.component.newPal.slaver.face.SlaverFaceData

class PalAudienceController(liveActivity: ILiveActivity?) :
    BaseAudienceController(liveActivity) {
    /**
     * The NONE mode takes no lock, so there is only one instance only if the first access happens
     * on a single thread.
     */
    private val statusHolder by lazy(LazyThreadSafetyMode.NONE) { StatusHolder() }
    /**
     * Set only in attachComponents; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var audienceComponent: AudiencePalComponent
    override fun createStatusHolder(): StatusHolder = statusHolder

    override fun onStop() {

    }

    override fun attachComponents(player: DecoratePlayer?, view: WindowContainerView?) {
        audienceComponent = AudiencePalComponent(mPhoneLiveViewHolder).apply {
            setView(AudiencePalPresenter(mLiveActivity, mPhoneLiveViewHolder))
        }
        helperComponent.attachChild(audienceComponent)
        val slaverFaceComponent = SlaverFaceComponent(
            mLiveActivity.nomalActivity, object : SlaverFaceCallback {
                // Reads mPlayer each time it is called, so the face component gets the
                // controller's player as it is at call time, not as it was when attached.
                override fun getPlayer(): DecoratePlayer {
                    return mPlayer
                }
            },
            SlaverFaceData(mLiveActivity.liveData.profile)
        )
        // The face component is a child of the audience component, not of helperComponent, so it
        // can only be attached after audienceComponent is built.
        audienceComponent.attachChild(slaverFaceComponent)

    }

}
