package com.hello.group.modules.hlog.uploader.log

import com.cosmos.mdlog.MDLog
import com.hello.group.modules.hlog.uploader.base.UploadChannel
import com.hello.group.modules.hlog.uploader.config.UploaderConfig
import com.talvetra.http.FormFile
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import java.io.File

/**
 * The http upload channel: posts one log file with the config's taskId and env to the log API.
 * Any failure (no network, an error reply) returns false, so BaseUploader queues a retry.
 */
class HttpUploadChannel : UploadChannel {
    override fun upload(file: File, isRetry: Boolean, config: UploaderConfig, totalFileCount: Int, fileIndex: Int): Boolean {
        val params = hashMapOf(
            "taskId" to config.taskId,
            "env" to config.env,
            "isRetry" to if (isRetry) "1" else "0",
            "totalFileCount" to totalFileCount.toString(),
            "fileIndex" to fileIndex.toString()
        )
        return try {
            BaseHttpApi.doPost(UPLOAD_URL, params, arrayOf(FormFile(file.name, file, "file")), null)
            true
        } catch (e: Exception) {
            MDLog.printErrStackTrace(UploaderNames.httpTag, e)
            false
        }
    }

    companion object {
        const val UPLOAD_URL = "https://api.talvetra.com/v1/log/common/logupload"
    }
}
