/*
 * Runs one short-video upload at a time, and the field current is the only state that upload() and
 * cancel() share. upload() records a fresh Info as current, marks the shared upload state as
 * uploading and posts onStart. A background task then sends the file and posts the outcome to the
 * main thread. Any Info that is no longer current at that point is reported as cancelled.
 */
package com.talvetra.momo.publish.upload.manager

import com.talvetra.android.router.momo.util.UploadRouter
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.publish.upload.task.MicroVideoUploadTask
import com.talvetra.momo.setting.tools.UploadStateHelper
import com.talvetra.momo.uploader.impl.FileUploader
import com.talvetra.momo.uploader.model.UploadModel
import java.io.File
import java.util.UUID

/**
 * Publishes one short video at a time: the video file goes up with the task's fields, and the
 * listener hears start, progress, then success, failure or cancel, on the main thread.
 */
class UploadMicroVideoTaskCropAdapter private constructor() {
    private class Info(override val taskId: String, override val totalSize: Long) : UploadRouter.UploadInfo {
        override var status: Int = 0
        override var uploadedSize: Long = 0
        /**
         * Gives the whole percent of bytes sent, and 0 when File.length() gave 0 (an empty or
         * missing file). For example, 5,000,000 of 20,000,000 bytes gives 25.
         */
        override val percent: Int get() = if (totalSize > 0) (uploadedSize * 100 / totalSize).toInt() else 0
        override val startTime: Long = System.currentTimeMillis()
        override val segments: List<UploadRouter.UploadItem> = emptyList()
        override val duration: Long get() = System.currentTimeMillis() - startTime
    }

    /**
     * It is volatile because cancel(), upload() and the posted main-thread step may touch it from
     * different threads.
     */
    @Volatile
    private var current: Info? = null

    fun upload(task: MicroVideoUploadTask, listener: UploadRouter.UploadListener) {
        val file = File(task.microVideoModel?.videoPath.orEmpty())
        val info = Info(UUID.randomUUID().toString(), file.length())
        // A new upload replaces the previous one without stopping it, so the earlier one later
        // reports cancel because it is no longer current.
        current = info
        UploadStateHelper.setCurrentState(UploadStateHelper.STATE_UPLOADING)
        post { listener.onStart(info) }
        TaskExecutor.execute(2, Runnable {
            val model = object : UploadModel(file) {
                override val path = "/v1/upload/microvideo"
            }
            model.extra = hashMapOf(
                "source_id" to task.sourceId, "source_type" to task.sourceType.toString(), "music_id" to task.musicId,
                "filter" to task.filter, "origin_video" to task.uploadOriginVideo.toString(), "cover" to task.coverPath
            )
            val failed = try {
                FileUploader().upload(model, null)
                // This is set only after the uploader returns, so listeners see one jump straight
                // to full size.
                info.uploadedSize = info.totalSize
                post { listener.onProgress(info) }
                false
            } catch (e: Exception) {
                true
            }
            post {
                val (status, state) = when {
                    // A cancel() or a newer upload overrides the upload's own result, even a
                    // success.
                    current !== info -> STATUS_CANCELLED to UploadStateHelper.STATE_CANCELLED
                    failed -> STATUS_FAILED to UploadStateHelper.STATE_FAILED
                    else -> STATUS_DONE to UploadStateHelper.STATE_IDLE
                }
                info.status = status
                // If a newer upload has taken over, its uploading state is left in place.
                if (current === info || current == null) UploadStateHelper.setCurrentState(state)
                when (status) {
                    STATUS_CANCELLED -> listener.onCancel(info)
                    STATUS_FAILED -> listener.onFailed(info)
                    else -> listener.onSuccess(info)
                }
                // Only clears current when no newer upload replaced this one in the meantime.
                if (current === info) current = null
            }
        })
    }

    /** The video being published is published no more: its listener hears cancel. */
    fun cancel() {
        current = null
    }

    /**
     * Every listener call goes through here, so each one runs on the main thread.
     */
    private fun post(block: () -> Unit) = MainThreadExecutor.post(Runnable(block))

    /**
     * These are stored in Info.status once the outcome is known, and 0 means still running.
     */
    companion object {
        const val STATUS_DONE = 1
        const val STATUS_FAILED = 2
        const val STATUS_CANCELLED = 3
        private val instance = UploadMicroVideoTaskCropAdapter()

        @JvmStatic
        fun getInstance() = instance
    }
}
