/*
 * Joins MvpView and CloudGameViewListener, adding setters for the window callback and a background
 * URL.
 */
package com.talvetra.molive.social.live.component.cloudgame.anchor

import com.talvetra.molive.common.mvp.MvpView
import com.talvetra.molive.social.live.component.cloudgame.game.CloudGameViewListener

interface CloudGameAnchorView3: MvpView, CloudGameViewListener {
    fun setAnchorCallback(callback: AnchorWindowCallback)
    fun setGameBackground(url: String)
}
