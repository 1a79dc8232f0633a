package com.talvetra.molive.social.radio.component.buz.link

import android.app.Activity
import com.talvetra.molive.common.component.common.AbsComponent
import com.talvetra.molive.foundation.permission.PermissionManager
import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.social.radio.media.DecorateRadioPlayer

/**
 * A viewer's link in a radio link sub-mode, shared by the sub-modes: it keeps the sub-mode's
 * business code it was started with and the link mode the room gives, until released.
 */
class AudioLinkManager(
    val permissionManager: PermissionManager, player: DecorateRadioPlayer?, val activity: Activity,
    val liveActivity: ILiveActivity, owner: AbsComponent<*>
) {
    var owner: AbsComponent<*>? = owner
        private set
    var businessMode = 0
        private set
    var linkMode = 0
        private set

    fun attach(component: AbsComponent<*>) {
        owner = component
    }

    fun setLinkMode(mode: Int) {
        linkMode = mode
    }

    fun start(businessMode: Int) {
        this.businessMode = businessMode
    }

    fun release() {
        businessMode = 0
        owner = null
    }
}
