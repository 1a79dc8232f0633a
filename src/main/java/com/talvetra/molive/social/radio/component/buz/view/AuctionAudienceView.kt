package com.talvetra.molive.social.radio.component.buz.view

import android.app.Activity
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.connect.window.WindowContainerView
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.social.radio.base.ConnectWaitWindowView
import com.talvetra.molive.social.radio.component.buz.link.AudioLinkManager
import com.talvetra.molive.social.radio.media.DecorateRadioPlayer

/** The auction sub-mode's view for a viewer. */
class AuctionAudienceView(
    activity: Activity, container: WindowContainerView, waitView: ConnectWaitWindowView, component: AbsComponent<*>,
    plive: PhoneLiveViewHolder, player: DecorateRadioPlayer?, linkManager: AudioLinkManager
) : SubModeView(waitView, plive, true)
