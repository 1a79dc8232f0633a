/*
 * Posts one audio file as a multipart form under the field "file", with its uuid, chunk index and
 * start time, and reports the outcome to the callback. Set the index, start time and callback
 * before run. Otherwise the start time stays the moment the task was made and the index stays 0,
 * and with no callback the outcome is dropped.
 */
package com.talvetra.momo.plugin.audio.upload

import com.talvetra.http.FormFile
import com.talvetra.http.exception.HttpBaseException
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import org.json.JSONObject
import java.io.File

/** Uploads one recorded audio message (the file under its uuid); the callback hears the server's file id or the error. */
class AudioUploadTask(private val uuid: String, private val file: File) : Runnable {
    interface Callback {
        /** result is 0 on success, else the error code. */
        fun onResult(key: String?, audioPath: String?, fileLength: Long, fileID: String?, result: Int, errorMsg: String)
    }

    private var startTime = System.currentTimeMillis()
    private var index = 0
    private var callback: Callback? = null

    fun setStartTime(time: Long) {
        startTime = time
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * A reply without data.fileid lands in the last catch, so the callback gets result -1 and a
     * null file id. A server error code arrives as the exception's own code.
     */
    override fun run() {
        val params = hashMapOf("uuid" to uuid, "index" to index.toString(), "start_time" to startTime.toString())
        try {
            val reply = BaseHttpApi.doPost("https://api.talvetra.com/v1/upload/audio", params, arrayOf(FormFile(file.name, file, "file")), null)
            callback?.onResult(uuid, file.path, file.length(), JSONObject(reply).getJSONObject("data").getString("fileid"), 0, "")
        } catch (e: HttpBaseException) {
            callback?.onResult(uuid, file.path, file.length(), null, e.errorCode, e.message.orEmpty())
        } catch (e: Exception) {
            callback?.onResult(uuid, file.path, file.length(), null, -1, e.message.orEmpty())
        }
    }
}
