package com.talvetra.molive.connect.common

import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A link room's view that shows the anchor's camera in a window over the room's picture.
 */
interface ILiveWindowUser : ConnectView, LinkController {
    val containerView: FrameLayout?
        get() = getContainer()

    fun addCameraView(cameraView: SurfaceView) {}

    /** Where the template previews its stream. */
    fun getRenderView(): ViewGroup? = containerView

    /** The room closes: the view's layout leaves the screen. */
    fun onDestroy() {
        containerView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }
}
