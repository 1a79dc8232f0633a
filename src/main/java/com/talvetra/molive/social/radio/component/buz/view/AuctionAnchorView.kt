package com.talvetra.molive.social.radio.component.buz.view

import android.app.Activity
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.media.publish.PublishView
import com.talvetra.molive.social.radio.base.ConnectWaitWindowView
import com.talvetra.molive.social.radio.component.buz.link.RadioLinkManager

/** The auction sub-mode's view for the anchor. */
class AuctionAnchorView(
    activity: Activity, container: WindowContainerView, waitView: ConnectWaitWindowView, component: AbsComponent<*>,
    plive: PhoneLiveViewHolder, publishView: PublishView, linkManager: RadioLinkManager
) : SubModeView(waitView, plive, true)
