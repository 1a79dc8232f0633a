package com.talvetra.momo.uploader

import java.io.ByteArrayOutputStream

/** Sends one chunk of a file (its bytes, from offset, the splitIndex-th) and answers the server's reply. */
interface UploadExecutor {
    @Throws(Exception::class)
    fun doUpload(bos: ByteArrayOutputStream?, uuid: String?, offset: Long, fileLength: Long, splitIndex: Int): String?
}
