/*
 * Declares chunked-upload bookkeeping. It covers reading and saving per-path progress as an
 * UploadTask and registering a task with a start position and chunk size. It also has a global
 * upload limit, a busy check, status logging through UploadLogInfo, and a location permission
 * request.
 */
package com.talvetra.android.router.momo.util

interface UploadTaskRouter {

    fun getUploadProgress(path: String): UploadTask
    fun setUploadLimit(uploadLimit: Long)
    fun saveUploadProgress(uploadTaskProgress: UploadTask)
    fun addUploadTask(taskType: String, uuid: String, path: String, startPosition: Long, chunkSize: Long)
    fun isUploading(): Boolean
    fun logUploadStatus(status: String, uploadLogContent: UploadLogInfo)
    fun requestLocationPermission(where: String?)

    interface UploadTask {
        fun getUploadedSize(): Long
        fun getTaskUUID(): String
        fun increaseRetryTime()
    }

    companion object Holder

    /**
     * Every numeric field starts at 1, resumed starts at the string "1", and the other text fields
     * start empty. logUploadStatus copies every field, so any field the caller leaves unset is
     * reported with these values.
     */
    class UploadLogInfo {
        var fileSize: Long = 1L
        var fileType: String = ""
        var chunkCount: Int = 1
        var chunkSize: Int = 1
        var partNumber: Int = 1
        var transferSize: Long = 1L
        var resumed: String = "1"
        var retryCount: Int = 1
        var popCount: Int = 1
        var startNetState: String = ""
        var endNetState: String = ""
        var castTime: Float = 1F
        var speed: Float = 1F
        var successCount: Int = 1
        var successSize: Long = 1L
        var endResult: String = ""
        var code: String = ""
        var errorCode: String = ""
        var errorMessage: String = ""
    }
}
