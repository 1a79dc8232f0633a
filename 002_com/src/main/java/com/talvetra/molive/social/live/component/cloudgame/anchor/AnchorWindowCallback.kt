/*
 * Declares the window and game operations the anchor side calls on its presenter. They cover
 * reading and updating window params, rects and window JSON, setting a preview rect, showing a
 * game, forwarding game events, and registering a switch result callback.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import android.graphics.Rect
import com.talvetra.molive.api.beans.WindowParams
import com.talvetra.molive.mediasdk.base.query.MediaPubQuery
import com.talvetra.molive.social.live.component.cloudgame.core.CloudGameData

/**
 * The controller hands its presenter on as this interface to StartPushTask and CloudGameSeiPlugin.
 */
interface AnchorWindowCallback {
    fun getWindowParams(): WindowParams

    fun setWindowRect(rect: Rect)

    /**
     * The callback's Boolean tells whether the switch succeeded. The controller treats false as a
     * failure.
     */
    fun setGameSwitchCallback(callback: (Boolean) -> Unit)

    fun updateWindow(windowParam: WindowParams, rect: Rect)

    fun onGameEvent(data: CloudGameData, handle: MediaPubQuery, roomPhase: Int)

    fun setWindowJson(windowJson: String)

    fun showGame(gameId: String, rect: Rect, showCamera: Boolean)

    fun setPreviewRect(previewRect: Rect)
}
