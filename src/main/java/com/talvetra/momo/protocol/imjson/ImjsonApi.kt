package com.talvetra.momo.protocol.imjson

import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.uploader.ProgressListener
import com.talvetra.momo.uploader.UploadExecutor
import java.io.File
import java.util.UUID

object ImjsonApi {
    /** The message's time (now when it has none), kept before the next message's time so the list stays in order. */
    @JvmStatic
    fun getMessageTime(message: Message?, nextMessageTime: Long): Long {
        val time = message?.messageTime?.takeIf { it > 0 } ?: System.currentTimeMillis()
        return if (nextMessageTime > 0 && time >= nextMessageTime) nextMessageTime - 1 else time
    }

    /** Uploads the file in chunks of maxSplitSize under a new uuid; answers the last chunk's reply. */
    @JvmStatic
    fun uploadFile(file: File?, maxSplitSize: Long, remoteId: String?, progress: ProgressListener?, executor: UploadExecutor, chatType: Int): String? =
        file?.let { ImjFileUploader.uploadFile(it, maxSplitSize, UUID.randomUUID().toString(), progress, executor, null, chatType) }
}
