package com.talvetra.molive.common.utils

import com.talvetra.molive.gui.activities.live.base.LiveData

/**
 * Changes of the room's loaded data.
 */
object LiveDataUtils {
    /** The room now runs in live mode `mode`, with the profile's link model and sub mode (0: none); source says who switched it. */
    @JvmStatic
    fun updateLiveMode(liveData: LiveData?, mode: Int, linkModel: Int = 0, subMode: Int = 0, source: Int = 0) {
        liveData ?: return
        liveData.liveMode = mode
        liveData.profile?.let {
            it.link_model = linkModel
            it.sub_mode = subMode
        }
    }
}
