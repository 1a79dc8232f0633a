package com.talvetra.momo.multpic.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.talvetra.mmutil.app.AppContext
import java.io.ByteArrayOutputStream
import java.io.File

object ImageCompressor {
    /**
     * Scales the image down to maxWidth and writes it as JPEG of at most maxSize bytes (lowering
     * the quality as needed) into the cache as destFileName; null when the image cannot be read.
     */
    @JvmStatic
    fun compress(srcPath: String, destFileName: String, maxWidth: Int, maxSize: Int, context: Context?): String? {
        var bitmap = BitmapFactory.decodeFile(srcPath) ?: return null
        if (bitmap.width > maxWidth) bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, bitmap.height * maxWidth / bitmap.width, true)
        var quality = 95
        var bytes: ByteArray
        do {
            bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
            quality -= 10
        } while (bytes.size > maxSize && quality > 0)
        val dest = File((context ?: AppContext.getContext()).cacheDir, destFileName)
        dest.writeBytes(bytes)
        return dest.path
    }
}
