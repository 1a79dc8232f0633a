package com.talvetra.molive.social.live.component.cloudgame

import com.talvetra.molive.foundation.log.Logger

/** The cloud-game rooms' log of what happened to a game. */
object CloudGameLogger {
    @JvmStatic
    @JvmOverloads
    fun log(key: String, id: String? = null, msg: String? = null) {
        Logger.i("CloudGame_Log", "$key id=$id $msg")
    }
}
