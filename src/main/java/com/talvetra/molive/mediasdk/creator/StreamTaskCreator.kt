package com.talvetra.molive.mediasdk.creator

import android.view.View
import com.talvetra.molive.mediasdk.config.MediaSdkConfig
import com.talvetra.molive.mediasdk.wrapper.Publisher

/**
 * Starts a template's stream: the publisher pushes in the config's link model, previewed on the
 * render view.
 */
class StreamTaskCreator(val mediaConfig: MediaSdkConfig?, val renderView: View?) {
    fun startStream(publisher: Publisher) {
        renderView?.visibility = View.VISIBLE
        publisher.startPublish(mediaConfig?.linkModel ?: 0)
    }
}
