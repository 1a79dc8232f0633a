package com.talvetra.momo.util

import android.graphics.Bitmap
import com.talvetra.mmutil.app.AppContext
import java.io.File

/** Files of the app's media directory by kind: saved pictures, audio messages and their temp files, cached files. */
object FileUtils2 {
    private val dir: File get() = MediaFileUtil.getMediaDir(AppContext.getContext())

    /** Saves the bitmap as <name>.jpg among the pictures of that type (a thumbnail when isThumb). */
    @JvmStatic
    fun saveBitmap(name: String, bitmap: Bitmap, type: Int, isThumb: Boolean): File {
        val file = File(dir, (if (isThumb) "thumb$type" else "type$type") + "/$name.jpg")
        MediaFileUtil.saveBitmap(bitmap, file)
        return file
    }

    @JvmStatic
    fun getAudioFile(key: String?): File = File(dir, "audio/$key").apply { parentFile!!.mkdirs() }

    @JvmStatic
    fun getTempAudioFile(key: String?): File = File(dir, "audio/$key.tmp").apply { parentFile!!.mkdirs() }

    @JvmStatic
    fun getCacheFile(key: String?): File = MediaFileUtil.getCacheFile(key)
}
