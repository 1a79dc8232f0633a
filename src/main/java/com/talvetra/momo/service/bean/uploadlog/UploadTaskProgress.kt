package com.talvetra.momo.service.bean.uploadlog

import com.talvetra.android.router.momo.util.UploadTaskRouter
import com.talvetra.momo.util.UploadCountHelper

/** How far a resumable upload of the file at path has come: its uuid, bytes sent, chunk size and retries. */
class UploadTaskProgress(val type: String, private val uuid: String, val path: String, private var uploadedSize: Long, val chunkSize: Long) : UploadTaskRouter.UploadTask {
    var retryTime: Int = 0
        private set

    override fun getUploadedSize(): Long = uploadedSize

    fun setUploadedSize(size: Long) {
        uploadedSize = size
    }

    override fun getTaskUUID(): String = uuid

    override fun increaseRetryTime() {
        retryTime++
        UploadCountHelper.addRetry()
    }
}
