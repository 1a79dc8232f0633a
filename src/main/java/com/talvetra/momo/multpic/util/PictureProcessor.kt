package com.talvetra.momo.multpic.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.util.MediaFileUtil
import java.io.File

/**
 * Fits a picture within width x height (keeping its shape) and writes it as JPEG into the cache as
 * destFileName; null when the picture cannot be read.
 */
object PictureProcessor {
    /** srcPath is a media file's name (MediaFileUtil) or a path. */
    @JvmStatic
    fun process(srcPath: String, destFileName: String, width: Int, height: Int, context: Context?): String? =
        processByPath(MediaFileUtil.getFile(srcPath)?.path ?: srcPath, destFileName, width, height, context)

    @JvmStatic
    fun processByPath(path: String, destFileName: String, width: Int, height: Int, context: Context?): String? {
        var bitmap = BitmapFactory.decodeFile(path) ?: return null
        val scale = minOf(1f, width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        }
        val dest = File((context ?: AppContext.getContext()).cacheDir, destFileName)
        dest.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return dest.path
    }
}
