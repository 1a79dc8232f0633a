package com.talvetra.molive.social.radio.component.buz.submode.multi.view

import android.app.Activity
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.media.publish.PublishView
import com.talvetra.molive.social.radio.base.ConnectWaitWindowView
import com.talvetra.molive.social.radio.component.buz.link.RadioLinkManager
import com.talvetra.molive.social.radio.component.buz.view.SubModeView

/** The multi-seat sub-mode's view for the anchor. */
class MultiAnchorView(
    activity: Activity, container: WindowContainerView, waitView: ConnectWaitWindowView, component: AbsComponent<*>,
    plive: PhoneLiveViewHolder, publishView: PublishView, linkManager: RadioLinkManager
) : SubModeView(waitView, plive, false)
