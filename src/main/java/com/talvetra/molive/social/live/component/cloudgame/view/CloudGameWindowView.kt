package com.talvetra.molive.social.live.component.cloudgame.view

import android.content.Context
import android.view.SurfaceView
import android.widget.FrameLayout
import com.talvetra.molive.social.SocialViewUtils

/** A window over the cloud game (type 1: the anchor's camera) that shows the camera's surface. */
class CloudGameWindowView(context: Context, val type: Int) {
    val windowLayout: FrameLayout? = FrameLayout(context)

    fun setCameraView(cameraView: SurfaceView) {
        SocialViewUtils.removeFromParent(cameraView)
        windowLayout?.addView(cameraView, FrameLayout.LayoutParams(-1, -1))
    }
}
