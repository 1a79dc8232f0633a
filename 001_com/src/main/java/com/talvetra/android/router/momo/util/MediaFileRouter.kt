/*
 * Declares media-file operations: the media directory, saving bitmaps with or without a quality,
 * and storing files and images. It also covers looking up files by remote id, name, thumbnail or
 * cache URL, recording a video id, and renaming.
 */
package com.talvetra.android.router.momo.util

import android.graphics.Bitmap
import java.io.File

interface MediaFileRouter {

    val mediaDir: File?

    /**
     * 把[Bitmap]保存到[File]中
     */
    fun saveBitmap(bitmap: Bitmap?, file: File?): File?

    /**
     * 把[Bitmap]保存到[File]中
     *
     * @param quality 压缩质量
     */
    fun saveBitmap(bitmap: Bitmap?, file: File?, quality: Int): File?

    fun storeFile(sourceFile: File?, type: String?, fileType: Int, isPicture: Boolean, encode: Int, sessionId: String?): File?

    fun getFile(remoteId: String?): File?

    /**
     * 获取缩略图文件
     */
    fun getThumbFile(imageId: String?, type: Int): File?

    /**
     * 保存图片
     */
    fun storeImage(imageUrl: String?, bitmap: Bitmap?, type: Int, saveThumbPicture: Boolean): File

    fun saveVideoId(videoFile: File?, videoId: String)

    fun renameFile(fromStr: String?, newStr: String?, type: Int, isDelDir: Boolean)

    /**
     * Maps a URL, which may be null, to a cached file, or to null when there is none.
     */
    fun getCacheFile(url: String?): File?

    fun getFileByName(fileName: String): File?
}
