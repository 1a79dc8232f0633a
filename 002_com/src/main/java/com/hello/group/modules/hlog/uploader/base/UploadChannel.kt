/*
 * Uploads one file and returns whether it succeeded, and BaseUploader deletes or retries the file
 * based on that result.
 */
package com.hello.group.modules.hlog.uploader.base

import com.hello.group.modules.hlog.uploader.config.UploaderConfig
import java.io.File

interface UploadChannel {
    fun upload(file: File, isRetry: Boolean, config: UploaderConfig, totalFileCount: Int, fileIndex: Int): Boolean
}
