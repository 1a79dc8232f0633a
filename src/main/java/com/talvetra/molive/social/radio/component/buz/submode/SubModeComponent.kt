package com.talvetra.molive.social.radio.component.buz.submode

import android.app.Activity
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.social.radio.component.buz.view.SubModeView

/** A link sub-mode of the radio room: its view shows while it is attached. */
open class SubModeComponent<V : SubModeView>(activity: Activity, view: V) : AbsComponent<V>(activity, view) {
    override fun onAttach() {
        view.show()
    }

    override fun onDetach() {
        view.hide()
    }
}
