package com.talvetra.molive.social.live.component.cloudgame.layout

import android.content.Context
import android.graphics.Rect
import com.talvetra.molive.livesdk.layouter.manager.LayoutManager

/**
 * Lays the cloud-game room's canvas (1080x1920 unless the room's ext info says otherwise) on the
 * screen: full width, centred top to bottom (the anchor's layout takes the screen rect it is given).
 */
open class CloudGameLayoutManager(private val context: Context?, val isAnchor: Boolean = true) : LayoutManager() {
    var canvasWidth = 1080
        private set
    var canvasHeight = 1920
        private set

    /** The canvas size from the room's ext info (null keeps the one before). */
    fun updateExtInfo(extInfo: Pair<Int, Int>?) {
        extInfo ?: return
        canvasWidth = extInfo.first
        canvasHeight = extInfo.second
        if (isAnchor) return
        val metrics = (context?.resources ?: return).displayMetrics
        val height = metrics.widthPixels * canvasHeight / canvasWidth
        val top = (metrics.heightPixels - height) / 2
        playerRect = Rect(0, top, metrics.widthPixels, top + height)
    }
}
