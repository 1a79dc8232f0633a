/*
 * Picks and hosts the audience-side child component for a radio room from the profile's
 * link_model: 30 builds a MultiAudienceComponent and 31 builds an AuctionAudienceComponent.
 * applyProfile keeps a child that already matches the model. Otherwise it detaches the old child,
 * lazily creates one shared AudioLinkManager from the activity's permission manager and player,
 * builds the child's view around it, starts the manager with a mode code and attaches the child.
 * Detaching this component releases the manager.
 */
package com.talvetra.molive.social.radio.component.buz.audience

import android.app.Activity
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileLinkEvent
import com.talvetra.molive.social.radio.component.buz.link.AudioLinkManager
import com.talvetra.molive.social.radio.component.buz.submode.multi.audience.MultiAudienceComponent
import com.talvetra.molive.social.radio.component.buz.submode.multi.view.MultiAudienceView
import com.talvetra.molive.social.radio.component.buz.view.AudioBuzView
import com.talvetra.molive.social.radio.component.buz.view.AuctionAudienceView

class AudioBuzComponent(activity: Activity, liveView: AudioBuzView) : AbsComponent<AudioBuzView>(activity, liveView) {
    private var linkManager: AudioLinkManager? = null
    private var subComponent: AbsComponent<*>? = null

    /**
     * Creates the manager only on first use. Each child view and applyLinkMode then share this one
     * instance.
     */
    fun ensureLinkManager() {
        if (linkManager != null) {
            return
        }
        linkManager = AudioLinkManager(view.liveActivity.permissionManager, view.player(), activity, view.liveActivity, this)
        linkManager?.attach(this)
    }

    /**
     * Before ensureLinkManager has run, the safe call makes this a no-op and the mode is not
     * stored anywhere.
     */
    fun applyLinkMode(mode: Int) {
        linkManager?.setLinkMode(mode)
    }

    fun applyProfile(data: RoomProfile.DataEntity?) {
        data ?: return

        // 已是当前子模式, 不重置
        if (subComponent != null) {
            if (data.link_model == 30 && subComponent is MultiAudienceComponent) {
                return
            }
            if (data.link_model == 31 && subComponent is com.talvetra.molive.social.radio.component.buz.submode.auction.audience.AuctionAudienceComponent) {
                return
            }
            // Runs when the model changed or is outside 30/31. The old child is removed and the
            // field is nulled, so a later profile can build a fresh one.
            detachChild(subComponent)
            subComponent = null
        }

        // 仅处理 link model 30 / 31
        if (data.link_model == 30 || data.link_model == 31) {
            // Must precede the view constructors, which dereference linkManager with !!.
            ensureLinkManager()
            when (data.link_model) {
                30 -> {
                    subComponent = MultiAudienceComponent(
                        activity,
                        MultiAudienceView(activity, view.container(), view.waitView(), this, view.plive(), view.player(), linkManager!!)
                    )
                    // Unlike the anchor side, start here takes only the code: 257 for model 30 and
                    // 258 for model 31.
                    linkManager?.start(257)
                }
                31 -> {
                    subComponent = com.talvetra.molive.social.radio.component.buz.submode.auction.audience.AuctionAudienceComponent(
                        activity,
                        AuctionAudienceView(activity, view.container(), view.waitView(), this, view.plive(), view.player(), linkManager!!)
                    )
                    linkManager?.start(258)
                }
                else -> throw Exception("AudioBuz sub mode not found.")
            }
            attachChild(subComponent)

        }
    }

    override fun onAttach() {
        super.onAttach()
    }

    override fun onDetach() {
        super.onDetach()
        // Release happens after the base detach. The field is not cleared afterwards.
        linkManager?.release()
    }

    @OnCmpEvent
    fun onInitProfileEvent(event: OnInitProfileEvent) {
        applyProfile(event.data as RoomProfile.DataEntity?)
    }

    @OnCmpEvent
    fun onInitProfileLinkEvent(event: OnInitProfileLinkEvent) {
    }
}
