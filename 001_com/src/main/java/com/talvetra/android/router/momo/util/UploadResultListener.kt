/*
 * Declares the result callback of an audio upload, carrying key, path, length, file id, result
 * code and message.
 */
package com.talvetra.android.router.momo.util

interface UploadResultListener {
    fun onResult(
            key: String?,
            audioPath: String?,
            fileLength: Long,
            fileID: String?,
            result: Int,
            errorMessage: String
    )
}
