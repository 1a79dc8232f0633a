/*
 * Makes a new StreamTaskCreator for each call; the config and render view may be null.
 */
package com.talvetra.molive.mediasdk.creator

import android.view.View
import com.talvetra.molive.mediasdk.config.MediaSdkConfig

object StreamTaskCreatorFactory {
    @JvmStatic
    fun create(mediaConfig: MediaSdkConfig?, renderView: View?): StreamTaskCreator = StreamTaskCreator(mediaConfig, renderView)
}
