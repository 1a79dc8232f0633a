package com.talvetra.android.router.momo.util

/**
 * Receives the outcome of one upload. onUploadSuccess is given the uploaded file key.
 */
interface UploadCallback {
    /**
     * 上传成功
     *
     * @param fileName 文件key
     */
    fun onUploadSuccess(fileName: String)

    /**
     * 上传失败
     */
    fun onUploadError(e: Exception)
}
