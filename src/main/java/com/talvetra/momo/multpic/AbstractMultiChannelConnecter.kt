package com.talvetra.momo.multpic

import com.talvetra.momo.multpic.entity.LatLonPhotoList

/**
 * Holds the location-tagged photo list that the recording screen opens with.
 */
object AbstractMultiChannelConnecter {
    @JvmStatic
    var MsgTypeSwitchMap: LatLonPhotoList? = null
}
