package com.talvetra.momo.protocol.imjson

import com.talvetra.momo.uploader.ProgressListener
import com.talvetra.momo.uploader.UploadExecutor
import com.talvetra.momo.uploader.UploadResultHandler
import com.talvetra.momo.util.uploadtask.UploadTaskManager
import java.io.ByteArrayOutputStream
import java.io.File

/** Uploads a file over the IM channel in chunks of at most chunkSize bytes, one after another. */
object ImjFileUploader {
    /**
     * Hands each chunk (at most the upload limit's bytes) to the executor, reports the bytes sent, and answers the last chunk's reply
     * (the file key); the result handler hears it too. chatType is whom the file goes to.
     */
    @JvmStatic
    fun uploadFile(file: File, chunkSize: Long, uuid: String, progress: ProgressListener?, executor: UploadExecutor, resultHandler: UploadResultHandler?, chatType: Int): String =
        UploadTaskManager.getInstance().run { upload(file, chunkSize, uuid, progress, executor, resultHandler) }

    private fun upload(file: File, chunkSize: Long, uuid: String, progress: ProgressListener?, executor: UploadExecutor, resultHandler: UploadResultHandler?): String {
        var result: String? = null
        val length = file.length()
        val limit = UploadTaskManager.getInstance().uploadLimit
        val buffer = ByteArray((if (limit > 0) minOf(chunkSize, limit) else chunkSize).coerceIn(1, Int.MAX_VALUE.toLong()).toInt())
        file.inputStream().use { input ->
            var offset = 0L
            var index = 0
            do {
                var n = 0
                while (n < buffer.size) {
                    val read = input.read(buffer, n, buffer.size - n)
                    if (read < 0) break
                    n += read
                }
                val bos = ByteArrayOutputStream(n).apply { write(buffer, 0, n) }
                result = executor.doUpload(bos, uuid, offset, length, index++)
                offset += n
                progress?.onProgressUpdate(offset)
            } while (offset < length)
        }
        resultHandler?.onResult(uuid, result)
        return result.orEmpty()
    }
}
