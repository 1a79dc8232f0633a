package com.talvetra.momo.uploader.model

import java.io.File

/** A video to upload; percentSize is the share of the progress its upload takes; spamResult is the content check's verdict. */
class UploadVideoModel(val videoFile: File, val percentSize: Float) : UploadModel(videoFile) {
    var spamResult: String? = null

    override val path: String = "/v1/upload/video"

    override fun params(): Map<String, String> = super.params() + listOfNotNull(spamResult?.let { "spam_result" to it })
}
