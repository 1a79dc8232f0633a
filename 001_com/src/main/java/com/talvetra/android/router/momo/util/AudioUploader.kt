/*
 * Declares audio operations: fetching a file by uuid and server path, clearing a cache, and
 * starting an upload.
 */
package com.talvetra.android.router.momo.util

import java.io.File

interface AudioUploader {
    @Throws(Exception::class)
    fun fetchFile(fileUuid: String?, serverPath: String?): File

    fun clearCache()

    fun upload(uploader: UploadRequest, checkIO: Boolean, index: Int)
}
