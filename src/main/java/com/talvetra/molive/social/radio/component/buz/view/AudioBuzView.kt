package com.talvetra.molive.social.radio.component.buz.view

import com.talvetra.molive.gui.activities.live.base.ILiveActivity
import com.talvetra.molive.gui.activities.live.plive.PhoneLiveViewHolder
import com.talvetra.molive.social.radio.media.DecorateRadioPlayer

/**
 * The radio room's link views for a viewer: those of BuzView and the room's player.
 */
class AudioBuzView(val liveActivity: ILiveActivity, plive: PhoneLiveViewHolder, private val player: DecorateRadioPlayer?) : BuzView(plive) {
    fun player() = player
}
