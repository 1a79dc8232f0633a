package com.talvetra.momo.plugin.audio.cache

import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.FileUtil
import com.talvetra.momo.service.bean.Message
import com.talvetra.momo.util.FileUtils2
import org.json.JSONObject

/**
 * The audio files on the device: recordings in progress (buffers added under a key, then finished
 * into the key's cache file or cancelled), and the messages' audio files.
 */
class AudioCacheManager private constructor() {
    fun isCached(message: Message): Boolean = FileUtils2.getAudioFile(message.fileName).isFile

    /** Keeps the message's recorded temp file as its audio file under that name. */
    fun saveFile(fileName: String, message: Message) {
        message.tempFile?.takeIf { it.isFile }?.let { FileUtil.copyFile(it, FileUtils2.getAudioFile(fileName)) }
    }

    fun saveBuffer(key: String, buffer: ByteArray) = FileUtils2.getTempAudioFile(key).appendBytes(buffer)

    fun finish(key: String) {
        val temp = FileUtils2.getTempAudioFile(key)
        if (temp.isFile) temp.copyTo(FileUtils2.getCacheFile(key), true)
        temp.delete()
    }

    fun cancel(key: String) {
        FileUtils2.getTempAudioFile(key).delete()
    }

    fun delete(key: String) {
        FileUtils2.getAudioFile(key).delete()
    }

    fun clear(key: String) {
        cancel(key)
        delete(key)
        FileUtils2.getCacheFile(key).delete()
        KV.remove("audio_record_$key")
    }

    /** Keeps which part of the recording was sent, and to whom. */
    fun updateRecord(key: String, startPos: Int, endPos: Int, remoteId: String) =
        KV.saveValue("audio_record_$key", JSONObject().put("start", startPos).put("end", endPos).put("remoteId", remoteId).toString())

    companion object {
        private val instance = AudioCacheManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
