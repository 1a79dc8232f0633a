/*
 * Picks and hosts the anchor-side child component for a radio room from the profile's link_model:
 * 30 builds a MultiAnchorComponent and 31 builds an AuctionAnchorComponent. Profile events reach
 * applyProfile. It keeps a child that already matches the model. Otherwise it detaches the old
 * child, lazily creates one shared RadioLinkManager, builds the new child's view around it, starts
 * the manager and attaches the child. Detaching this component releases the manager. Profile-link
 * events skip the child and update the view directly.
 */
package com.talvetra.molive.social.radio.component.buz.anchor

import android.app.Activity
import com.talvetra.molive.account.AccountManager2
import com.talvetra.molive.api.beans.RoomProfile
import com.talvetra.molive.api.beans.RoomProfileLink
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.common.component.common.evet.annotation.OnCmpEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileEvent
import com.talvetra.molive.gui.activities.live.component.common.live.event.OnInitProfileLinkEvent
import com.talvetra.molive.social.radio.component.buz.link.RadioLinkManager
import com.talvetra.molive.social.radio.component.buz.submode.auction.anchor.AuctionAnchorComponent
import com.talvetra.molive.social.radio.component.buz.submode.multi.anchor.MultiAnchorComponent
import com.talvetra.molive.social.radio.component.buz.submode.multi.view.MultiAnchorView
import com.talvetra.molive.social.radio.component.buz.util.convert.LinkDataConverter
import com.talvetra.molive.social.radio.component.buz.view.AuctionAnchorView
import com.talvetra.molive.social.radio.component.buz.view.BuzView

class RadioLinkComponent(activity: Activity, liveView: BuzView) : AbsComponent<BuzView>(activity, liveView) {
    private var linkManager: RadioLinkManager? = null
    private var subComponent: AbsComponent<*>? = null

    /**
     * Builds the manager at most once, so every child view gets the same instance. Repeated calls
     * return early, which keeps attach(this) from running twice.
     */
    fun ensureLinkManager() {
        if (linkManager != null) {
            return
        }
        linkManager = RadioLinkManager(view.publishView(), view.linkLayer(), view.linkStatus())
        linkManager?.attach(this)
    }

    fun applyProfile(data: RoomProfile.DataEntity?) {
        if (data == null) return

        // 已是当前子模式, 不重置
        if (subComponent != null) {
            if (data.link_model == 30 && subComponent is MultiAnchorComponent) return
            if (data.link_model == 31 && subComponent is AuctionAnchorComponent) return
            // Reached when the model changed or is neither 30 nor 31. For example, going from 30
            // to 31 detaches the Multi child here, and the block below then attaches an Auction
            // child.
            detachChild(subComponent)
            subComponent = null
        }

        // 仅处理 link model 30 / 31
        if (data.link_model == 30 || data.link_model == 31) {
            // This must run before either view is built, because both views take linkManager!! and
            // would throw if the manager were still null.
            ensureLinkManager()
            when (data.link_model) {
                30 -> {
                    subComponent = MultiAnchorComponent(
                        activity,
                        MultiAnchorView(activity, view.container(), view.waitView(), this, view.plive(), view.publishView(), linkManager!!)
                    )

                    // start gets the profile, the link model and a code paired with it: 257 goes
                    // with 30, and 31 below goes with 258.
                    linkManager?.start(data, 30, 257)
                }
                31 -> {
                    subComponent =
                        AuctionAnchorComponent(activity, AuctionAnchorView(activity, view.container(), view.waitView(), this, view.plive(), view.publishView(), linkManager!!))

                    linkManager?.start(data, 31, 258)
                }
            }
            attachChild(subComponent)
        }
    }

    override fun onAttach() {
        super.onAttach()
    }

    override fun onDetach() {
        super.onDetach()
        // The field keeps its reference after release, so a later ensureLinkManager call returns
        // early and does not build a new manager.
        linkManager?.release()
    }

    @OnCmpEvent
    fun onInitProfileEvent(event: OnInitProfileEvent) {
        applyProfile(event.data as RoomProfile.DataEntity?)
    }

    @OnCmpEvent
    fun onInitProfileLinkEvent(event: OnInitProfileLinkEvent) {
        // The nullable link data and the current account id are converted into link info and
        // handed straight to the view. The sub component is not involved.
        val data = event.data as RoomProfileLink.DataEntity?
        view.applyLinkInfo(LinkDataConverter.toLinkInfo(AccountManager2.getMomoId(), data))
    }
}
