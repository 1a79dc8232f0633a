package com.talvetra.molive.livesdk.layouter.manager

import android.graphics.Rect

/**
 * Lays a room's video out on the screen: the rect the player's picture takes.
 */
abstract class LayoutManager {
    var playerRect: Rect = Rect()
        protected set

    open fun setScreenRect(rect: Rect) {
        playerRect = Rect(rect)
    }
}
