package com.talvetra.molive.social.live.component.cloudgame.plugins

import com.talvetra.molive.mediasdk.wrapper.Publisher
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameManager

/** Makes the game's picture (the game manager's session) what the publisher pushes. */
class CloudGameStreamPlugin(private val gameManager: CloudGameManager?) {
    fun attach(publisher: Publisher) {
        publisher.setVideoSource(VIDEO_SOURCE)
    }

    companion object {
        const val VIDEO_SOURCE = "cloudgame"
    }
}
