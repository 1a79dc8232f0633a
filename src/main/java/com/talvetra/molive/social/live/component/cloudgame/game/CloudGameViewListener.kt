package com.talvetra.molive.social.live.component.cloudgame.game

import android.graphics.Rect
import android.view.View
import com.talvetra.molive.api.beans.WindowParams

/**
 * The anchor's game view as the game session sees it: the game's picture, the camera window's
 * bounds and size, and the errors to handle.
 */
interface CloudGameViewListener {
    val gameBounds: Rect

    fun addGameView(id: String, view: View?)

    fun updateGameRoom(id: String, fullMode: Boolean)

    fun handleError(id: String, rtcProvider: Int, type: ErrorType, msg: String?)

    fun setWindowParams(windowParam: WindowParams)
}
