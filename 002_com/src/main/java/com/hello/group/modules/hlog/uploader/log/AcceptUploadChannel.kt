/*
 * Upload channel that reports success for every file without using any argument; UploaderFactory
 * falls back to it when no socket channel is supplied.
 */
package com.hello.group.modules.hlog.uploader.log

import com.hello.group.modules.hlog.uploader.base.UploadChannel
import com.hello.group.modules.hlog.uploader.config.UploaderConfig
import java.io.File

class AcceptUploadChannel : UploadChannel {
    override fun upload(
        file: File,
        isRetry: Boolean,
        uploaderConfig: UploaderConfig,
        retryCount: Int,
        retryInterval: Int
    ): Boolean {
        return true
    }
}
