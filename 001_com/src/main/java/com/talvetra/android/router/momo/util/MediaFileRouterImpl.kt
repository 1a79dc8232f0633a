/*
 * Fulfils MediaFileRouter by passing each call to the matching MediaFileUtil function with the
 * same arguments and returning its result. The class keeps no state, so every result depends only
 * on MediaFileUtil and the files it reads.
 */
package com.talvetra.android.router.momo.util

import android.graphics.Bitmap
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.util.MediaFileUtil
import java.io.File

class MediaFileRouterImpl : MediaFileRouter {
    /**
     * Recomputed on every access, using the application context from AppContext.
     */
    override val mediaDir: File?
        get() = MediaFileUtil.getMediaDir(AppContext.getContext())

    override fun saveBitmap(bitmap: Bitmap?, file: File?): File? {
        return MediaFileUtil.saveBitmap(bitmap, file)
    }

    /**
     * The quality overload routes to saveBitmapWithQuality rather than saveBitmap, so quality
     * takes effect only through this path.
     */
    override fun saveBitmap(bitmap: Bitmap?, file: File?, quality: Int): File? {
        return MediaFileUtil.saveBitmapWithQuality(bitmap, file, quality)
    }

    override fun storeFile(sourceFile: File?, type: String?, fileType: Int, isPicture: Boolean, encode: Int, sessionId: String?): File? {
        return MediaFileUtil.storeFile(sourceFile, type, fileType, isPicture, encode, sessionId)
    }

    override fun getFile(remoteId: String?): File? {
        return MediaFileUtil.getFile(remoteId)
    }

    override fun getThumbFile(imageId: String?, type: Int): File? {
        return MediaFileUtil.getThumbFile(imageId, type)
    }

    override fun storeImage(imageUrl: String?, bitmap: Bitmap?, type: Int, saveThumbPicture: Boolean): File {
        return MediaFileUtil.storeImage(imageUrl, bitmap, type, saveThumbPicture)
    }

    override fun saveVideoId(videoFile: File?, videoId: String) {
        MediaFileUtil.saveVideoId(videoFile, videoId)
    }

    override fun renameFile(fromStr: String?, newStr: String?, type: Int, isDelDir: Boolean) {
        MediaFileUtil.renameFile(fromStr, newStr, type, isDelDir)
    }

    /**
     * Looks up the name through MediaFileUtil.getFile, the same function getFile uses, so a file
     * name goes where getFile passes a remote id.
     */
    override fun getFileByName(fileName: String): File? {
        return MediaFileUtil.getFile(fileName)
    }

    override fun getCacheFile(url: String?): File? {
        return MediaFileUtil.getCacheFile(url)
    }
}
