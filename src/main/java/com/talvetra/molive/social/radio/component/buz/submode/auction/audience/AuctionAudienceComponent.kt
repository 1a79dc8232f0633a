package com.talvetra.molive.social.radio.component.buz.submode.auction.audience

import android.app.Activity
import com.talvetra.molive.social.radio.component.buz.submode.SubModeComponent
import com.talvetra.molive.social.radio.component.buz.view.AuctionAudienceView

/** The auction sub-mode, viewer's side. */
class AuctionAudienceComponent(activity: Activity, view: AuctionAudienceView) : SubModeComponent<AuctionAudienceView>(activity, view)
