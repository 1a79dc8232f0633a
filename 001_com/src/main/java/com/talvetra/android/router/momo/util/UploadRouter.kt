/*
 * Declares micro-video publishing. A caller fills an UploadData and calls publishMicroVideo with a
 * listener, which receives UploadInfo snapshots on start, progress, success, failure or cancel.
 * cancelUpload stops the work.
 */
package com.talvetra.android.router.momo.util

interface UploadRouter {

    interface UploadInfo {
        val taskId: String?
        val status: Int
        val totalSize: Long
        val uploadedSize: Long
        val percent: Int
        val startTime: Long
        val segments: List<UploadItem>
        val duration: Long;
    }

    interface UploadItem {
    }

    /**
     * Every field defaults to null, so a caller sets only the fields it has.
     */
    open class UploadData {
        var musicId: String? = null;
        var sourceId: String? = null
        var sourceType: Int? = null
        /**
         * This field is typed as the marker interface; UploadRouterImpl casts it to
         * MicroVideoModel before use.
         */
        var model: UploadMarker? = null
        var covertPath: String? = null
        var cropMode: Int? = null
        var filter: String? = null
    }

    interface UploadMarker

    interface UploadListener {
        fun onStart(info: UploadInfo)
        fun onProgress(info: UploadInfo)
        fun onSuccess(info: UploadInfo)
        fun onFailed(info: UploadInfo)
        fun onCancel(info: UploadInfo)
    }

    fun publishMicroVideo(data: UploadData, listener: UploadListener)

    fun cancelUpload()

}
