/*
 * Connects the audio interface to AudioApi and AudioUploadTask. fetchFile and clearCache forward
 * to the AudioApi singleton. upload builds a task from the request's uuid and file, copies over
 * the optional start time and listener, and hands the task to TaskExecutor.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.plugin.audio.upload.AudioUploadTask
import com.talvetra.momo.protocol.http.AudioApi
import java.io.File

class AudioUploaderImpl : AudioUploader {

    override fun fetchFile(fileUuid: String?, serverPath: String?): File {
        return AudioApi.getInstance().fetchFile(fileUuid, serverPath)
    }

    override fun clearCache() {
        AudioApi.getInstance().clearCache()
    }

    override fun upload(uploader: UploadRequest, checkIO: Boolean, index: Int) {
        val uploadTask = AudioUploadTask(uploader.fileUUID, uploader.audioFile)

        uploader.startTime?.let {
            uploadTask.setStartTime(it)
        }

        uploader.listener?.let {
            uploadTask.setCallback(ResultCallbackAdapter(it))
        }

        // The index reaches the task only when checkIO is true; otherwise it is dropped.
        if (checkIO) {
            uploadTask.setIndex(index)
        }
        TaskExecutor.execute(2, uploadTask)
    }

    /**
     * Bridges the task's callback to UploadResultListener and forwards all six arguments
     * unchanged.
     */
    private class ResultCallbackAdapter(
            val listener: UploadResultListener
    ) : AudioUploadTask.Callback {
        override fun onResult(key: String?, audioPath: String?, fileLength: Long, fileID: String?, result: Int, errorMsg: String) {
            listener.onResult(key, audioPath, fileLength, fileID, result, errorMsg)
        }
    }
}
