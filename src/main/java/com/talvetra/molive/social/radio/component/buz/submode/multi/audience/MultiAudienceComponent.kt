package com.talvetra.molive.social.radio.component.buz.submode.multi.audience

import android.app.Activity
import com.talvetra.molive.social.radio.component.buz.submode.SubModeComponent
import com.talvetra.molive.social.radio.component.buz.submode.multi.view.MultiAudienceView

/** The multi-seat sub-mode, viewer's side. */
class MultiAudienceComponent(activity: Activity, view: MultiAudienceView) : SubModeComponent<MultiAudienceView>(activity, view)
