package com.talvetra.molive.social.radio.component.buz.submode.auction.anchor

import android.app.Activity
import com.talvetra.molive.social.radio.component.buz.submode.SubModeComponent
import com.talvetra.molive.social.radio.component.buz.view.AuctionAnchorView

/** The auction sub-mode, anchor side. */
class AuctionAnchorComponent(activity: Activity, view: AuctionAnchorView) : SubModeComponent<AuctionAnchorView>(activity, view)
