package com.talvetra.momo.uploader

/** Hears the end of a chunked upload: the upload's uuid and the last chunk's reply (the file key). */
interface UploadResultHandler {
    fun onResult(uuid: String, result: String?)
}
