/*
 * Fulfils ImageProcessor by passing each call's arguments unchanged to a shared helper: the
 * AppSession config, ImageUrlHelper, MediaFileUtil or PictureProcessor. The class holds no state
 * of its own, so repeated calls depend only on those helpers.
 */
package com.talvetra.android.router.momo.util

import android.content.Context
import com.talvetra.momo.AppSession
import com.talvetra.momo.imageloader.ImageUrlHelper
import com.talvetra.momo.multpic.util.PictureProcessor
import com.talvetra.momo.util.MediaFileUtil

class ImageProcessorImpl : ImageProcessor {
    override fun getOptimizeMode(): Int {
        // Reads useOptimize from the current session config on each call, so a config change shows
        // up on the next call.
        return AppSession.getConfig().useOptimize
    }

    override fun getImagePath(oldPath: String?, source: Int): String? {
        return ImageUrlHelper.getImagePath(oldPath, source)
    }

    override fun renameFile(oldName: String, newName: String, source: Int, isFile: Boolean) {
        MediaFileUtil.renameFile(oldName, newName, source, isFile)
    }

    override fun processPicture(
            srcPath: String,
            destFileName: String,
            width: Int,
            height: Int,
            context: Context?
    ): String? {
        return PictureProcessor.process(srcPath, destFileName, width, height, context)
    }

    override fun processPictureByPath(
            path: String,
            destFileName: String,
            width: Int,
            height: Int,
            context: Context?
    ): String? {
        // Differs from processPicture only in routing to PictureProcessor.processByPath; both pass
        // the context through even when it is null.
        return PictureProcessor.processByPath(path, destFileName, width, height, context)
    }
}
