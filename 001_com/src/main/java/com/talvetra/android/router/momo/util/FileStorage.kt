/*
 * Declares storage operations: free space, readiness, per-path existence, reading, getting and
 * setting size, storing a media file into a directory, and removing an upload task.
 */
package com.talvetra.android.router.momo.util

interface FileStorage {

    fun getAvailableSpace(): Long

    fun isStorageReady(): Boolean
    fun hasFile(path: String): Boolean
    fun readFile(path: String): Any?
    fun getFileSize(path: String): Long
    fun setFileSize(path: String, size: Long)
    fun storeFile(mediaPath: String, cropDir: String, fileName: String)
    fun removeUploadTask(uploadTask: UploadTaskRouter.UploadTask): Boolean

    companion object Holder
}
