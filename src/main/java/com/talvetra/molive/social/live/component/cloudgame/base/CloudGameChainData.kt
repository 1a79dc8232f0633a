package com.talvetra.molive.social.live.component.cloudgame.base

import com.talvetra.molive.mediasdk.config.MediaSdkConfig
import com.talvetra.molive.social.live.component.cloudgame.core.CloudGameData

/** What the anchor's cloud-game push chain works on: the game's push info and the stream settings. */
class CloudGameChainData {
    private val pushInfo = CloudGameData()
    private val mediaConfig = MediaSdkConfig()

    fun getPushInfo(): CloudGameData = pushInfo

    fun getMediaConfig(): MediaSdkConfig = mediaConfig
}
