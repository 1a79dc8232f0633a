package com.talvetra.momo.util

import android.content.Context
import android.graphics.Bitmap
import com.talvetra.mmutil.DigestUtil
import com.talvetra.mmutil.FileUtil
import com.talvetra.mmutil.app.AppContext
import java.io.File

/**
 * The app's media files, in one directory: files by name (a remote id, a video id, a stored
 * image's url digest), their thumbnails by type, and a cache of files by url.
 */
object MediaFileUtil {
    private val dir: File get() = getMediaDir(AppContext.getContext())

    @JvmStatic
    fun getMediaDir(context: Context): File = File(context.filesDir, "media").apply { mkdirs() }

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, file: File?): File? = saveBitmapWithQuality(bitmap, file, 85)

    /** Writes the bitmap as JPEG; null when there is no bitmap or file or the writing fails. */
    @JvmStatic
    fun saveBitmapWithQuality(bitmap: Bitmap?, file: File?, quality: Int): File? {
        if (bitmap == null || file == null) return null
        file.parentFile?.mkdirs()
        val written = file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        return if (written) file else null
    }

    /** Copies the file in under its name, with the type as its extension when given; a picture gets a thumbnail too. */
    @JvmStatic
    fun storeFile(sourceFile: File?, type: String?, fileType: Int, isPicture: Boolean, encode: Int, sessionId: String?): File? {
        if (sourceFile == null || !sourceFile.isFile) return null
        val target = File(dir, sourceFile.name + (type?.let { ".$it" } ?: ""))
        FileUtil.copyFile(sourceFile, target)
        if (isPicture) FileUtil.copyFile(sourceFile, thumb(target.name, fileType))
        return target
    }

    @JvmStatic
    fun getFile(name: String?): File? = name?.let { File(dir, it) }?.takeIf { it.exists() }

    @JvmStatic
    fun getThumbFile(imageId: String?, type: Int): File? = imageId?.let { thumb(it, type) }?.takeIf { it.exists() }

    /** Saves the image under its url's digest, and a quarter-size thumbnail of that type when asked. */
    @JvmStatic
    fun storeImage(imageUrl: String?, bitmap: Bitmap?, type: Int, saveThumbPicture: Boolean): File {
        val name = DigestUtil.digest(imageUrl.orEmpty())
        val file = File(dir, name)
        saveBitmap(bitmap, file)
        if (saveThumbPicture && bitmap != null) {
            val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, bitmap.width / 4), maxOf(1, bitmap.height / 4), true)
            saveBitmap(small, thumb(name, type))
        }
        return file
    }

    /** Keeps the video under the id the server gave it, so getFile(videoId) finds it. */
    @JvmStatic
    fun saveVideoId(videoFile: File?, videoId: String) {
        if (videoFile != null && videoFile.isFile) FileUtil.copyFile(videoFile, File(dir, videoId))
    }

    /** Renames a file and its thumbnail of that type; what cannot be renamed is deleted when isDelDir. */
    @JvmStatic
    fun renameFile(fromStr: String?, newStr: String?, type: Int, isDelDir: Boolean) {
        if (fromStr == null || newStr == null) return
        for ((from, to) in listOf(File(dir, fromStr) to File(dir, newStr), thumb(fromStr, type) to thumb(newStr, type))) {
            if (from.exists() && !from.renameTo(to) && isDelDir) from.deleteRecursively()
        }
    }

    /** Where the image of that id and type is kept (whether it is there yet or not); a path that names a file is that file. */
    @JvmStatic
    fun getImageFile(imageId: String, type: Int): File = File(imageId).takeIf { it.isFile } ?: thumb(imageId, type)

    @JvmStatic
    fun getCacheFile(url: String?): File = File(dir, "cache/" + DigestUtil.digest(url.orEmpty())).apply { parentFile!!.mkdirs() }

    private fun thumb(name: String, type: Int) = File(dir, "thumb$type/$name").apply { parentFile!!.mkdirs() }
}
