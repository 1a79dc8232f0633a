/*
 * Uploads the files a subclass lists through an UploadChannel, running every scan and retry as a
 * message on its own HandlerThread. updateUploaderConfig stores a config and requests a scan, and
 * that scan starts a timed rescan cycle when monitoring is on. A failed upload becomes a delayed
 * retry message, and its path stays in pendingFiles so scans skip it until the retry succeeds or
 * runs out.
 */
package com.hello.group.modules.hlog.uploader.base

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.hello.group.modules.hlog.uploader.config.UploaderConfig
import java.io.File

abstract class BaseUploader(private val name: String, private val uploadChannel: UploadChannel) {
    companion object {
        /**
         * Message codes: SCAN_TIMED re-arms itself, and RETRY_TIMED scans with isRetry true.
         */
        const val REQUEST_SCAN_EMPTY = 1
        const val REQUEST_RETRY_EMPTY = 2
        const val REQUEST_SCAN_TIMED = 3
        const val REQUEST_RETRY_TIMED = 4
    }

    private val mHandlerThread = HandlerThread(name)
    private val uploadHandler: UploadHandler
    /**
     * Absolute paths with a retry queued. A path leaves on success, when its retries run out, or
     * on cancelAll.
     */
    private val pendingFiles = HashSet<String>()
    private var uploaderConfig = UploaderConfig()

    init {
        mHandlerThread.start()
        uploadHandler = UploadHandler(mHandlerThread.looper)
    }

    /**
     * With the queue empty, no timed scan remains, so nothing runs again until
     * updateUploaderConfig requests a scan.
     */
    fun cancelAll() {
        uploadHandler.clearQueue()
        pendingFiles.clear()
    }

    /**
     * Retries already queued keep the config captured in their body, and only new scans read this
     * one.
     */
    fun updateUploaderConfig(uploaderConfig: UploaderConfig) {
        this.uploaderConfig = uploaderConfig
        uploadHandler.requestScan()
    }

    /**
     * A null result counts as zero files.
     */
    abstract fun listFiles(isRetry: Boolean): List<File>?

    private fun deleteFile(file: File) {
        pendingFiles.remove(file.absolutePath)
        // The path leaves pendingFiles even when the file is kept, so a kept file is uploaded
        // again by the next scan.
        if (isDeleteAfterUpload()) {
            file.delete()
        }
    }

    private fun uploadRetry(body: RetryUploadMsgBody): Boolean {
        return uploadChannel.upload(
            body.file, true, body.uploaderConfig,
            body.totalCount, body.index
        )
    }

    private fun scanAndUpload() {
        scanFiles(false)
        // The timed cycle is armed only when isOpenMonitor is set, and after that each
        // REQUEST_SCAN_TIMED reschedules itself.
        if (isUploadAllowed()) {
            uploadHandler.scheduleScan(getUploadInterval())
        }
    }

    private fun scanFiles(isRetry: Boolean) {
        val allFiles = listFiles(isRetry)
        // Indexes count every listed file, pending ones included. For example, with 3 files where
        // the second is pending, the uploads get (3,0) and (3,2).
        val totalFileCount = allFiles?.size ?: 0
        allFiles?.forEachIndexed { fileIndex, file ->
            if (pendingFiles.contains(file.absolutePath)) {
                return@forEachIndexed
            }
            val success = uploadChannel.upload(file, false, uploaderConfig, totalFileCount, fileIndex)
            if (success) {
                deleteFile(file)
            } else {
                // With retryUploadCount 0, enqueueRetry drops the body at once and no retry is
                // queued.
                uploadHandler.scheduleRetry(
                    RetryUploadMsgBody(file, getMaxRetryTimes(), uploaderConfig, totalFileCount, fileIndex),
                    getRetryDelay()
                )
            }
        }
    }

    private fun getMaxRetryTimes(): Int {
        return uploaderConfig.retryUploadCount
    }

    private fun getRetryDelay(): Int {
        return uploaderConfig.retryUploadIntervalSeconds
    }

    private fun isDeleteAfterUpload(): Boolean {
        return uploaderConfig.isDeleteUploadedLog
    }

    private fun isUploadAllowed(): Boolean {
        return uploaderConfig.isOpenMonitor
    }

    private fun getUploadInterval(): Int {
        return uploaderConfig.monitorIntervalSeconds
    }

    /**
     * retryCount counts failed retries only. With retryUploadCount 3, a file gets up to 3 retries
     * after its first failed upload.
     */
    inner class RetryUploadMsgBody(
        val file: File,
        private val maxRetry: Int,
        val uploaderConfig: UploaderConfig,
        val totalCount: Int,
        val index: Int,
    ) {
        private var retryCount = 0

        fun canRetry(): Boolean {
            return retryCount < maxRetry
        }

        fun incrementRetry() {
            retryCount++
        }
    }

    inner class UploadHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                REQUEST_SCAN_EMPTY -> scanAndUpload()
                REQUEST_RETRY_EMPTY -> {
                    val retryBody = msg.obj as RetryUploadMsgBody
                    val success = uploadRetry(retryBody)
                    if (!success) {
                        retryBody.incrementRetry()
                        // arg1 holds the clamped delay, so every retry of a body waits the same
                        // time.
                        enqueueRetry(retryBody, msg.arg1)
                    } else {
                        deleteFile(retryBody.file)
                    }
                }

                REQUEST_SCAN_TIMED -> {
                    scanFiles(false)
                    // arg1 keeps the interval, so the cycle repeats until cancelAll clears the
                    // queue.
                    sendDelayedScan(msg.arg1)
                }

                REQUEST_RETRY_TIMED -> scanFiles(true)
            }
        }

        fun requestScan() {
            sendEmptyMessage(REQUEST_SCAN_EMPTY)
        }

        fun scheduleScan(delaySeconds: Int) {
            // Replaces a cycle already queued, so a scan that ran during a config change adds none.
            removeMessages(REQUEST_SCAN_TIMED)
            sendDelayedScan(delaySeconds)
        }

        fun scheduleRetry(body: RetryUploadMsgBody, delaySeconds: Int) {
            enqueueRetry(body, delaySeconds)
        }

        fun clearQueue() {
            removeCallbacksAndMessages(null)
        }

        private fun sendDelayedScan(delaySeconds: Int) {
            val msg = Message.obtain().apply {
                what = REQUEST_SCAN_TIMED
                arg1 = delaySeconds
            }
            // Seconds become milliseconds in Long math, so 300 s becomes 300000 ms.
            sendMessageDelayed(msg, delaySeconds * 1000L)
        }

        private fun enqueueRetry(body: RetryUploadMsgBody, delaySeconds: Int) {
            if (!body.canRetry()) {
                // With retries used up, the path is released so a later scan starts the file
                // afresh.
                pendingFiles.remove(body.file.absolutePath)
                return
            }
            if (!pendingFiles.contains(body.file.absolutePath)) {
                pendingFiles.add(body.file.absolutePath)
            }

            val msg = Message.obtain().apply {
                // A negative delay is stored as 0, and sendMessageDelayed also treats negative
                // delays as 0.
                arg1 = if (delaySeconds < 0) 0 else delaySeconds
                what = REQUEST_RETRY_EMPTY
                obj = body
            }
            sendMessageDelayed(msg, delaySeconds * 1000L)
        }
    }
}
