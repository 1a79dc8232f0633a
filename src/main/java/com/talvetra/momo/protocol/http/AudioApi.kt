/*
 * Downloads an audio message's file by its uuid and stores it as the local audio file FileUtils2
 * names for that uuid.
 */
package com.talvetra.momo.protocol.http

import com.talvetra.momo.protocol.http.base.BaseHttpApi
import com.talvetra.momo.util.FileUtils2
import java.io.File

/** Audio messages' files on the server: fetched into the audio directory by their uuid. */
class AudioApi private constructor() {
    @Throws(Exception::class)
    fun fetchFile(fileUuid: String?, serverPath: String?): File {
        // getPostFile throws on a non-2xx status, so nothing is written then. A null uuid or path
        // is sent as an empty value, and a successful reply overwrites any file already there.
        val reply = BaseHttpApi.getPostFile("https://api.talvetra.com/v1/audio/download", hashMapOf("uuid" to fileUuid.orEmpty(), "path" to serverPath.orEmpty()), null)
        return FileUtils2.getAudioFile(fileUuid).apply { writeBytes(reply.content) }
    }

    fun clearCache() {
        FileUtils2.getAudioFile("").parentFile?.listFiles()?.forEach { it.delete() }
    }

    companion object {
        private val instance = AudioApi()

        @JvmStatic
        fun getInstance() = instance
    }
}
