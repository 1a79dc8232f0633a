package com.talvetra.molive.social.radio.component.buz.submode.multi.anchor

import android.app.Activity
import com.talvetra.molive.social.radio.component.buz.submode.SubModeComponent
import com.talvetra.molive.social.radio.component.buz.submode.multi.view.MultiAnchorView

/** The multi-seat sub-mode, anchor side. */
class MultiAnchorComponent(activity: Activity, view: MultiAnchorView) : SubModeComponent<MultiAnchorView>(activity, view)
