package com.talvetra.momo.android.synctask

import com.talvetra.android.common.callback.Callback
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.protocol.http.AudioApi
import com.talvetra.momo.service.bean.Message
import java.io.File

/** Fetches an audio message's file (by its file name) and hands it to the callback on the main thread. */
class DownloadAudioTask(private val message: Message, private val callback: Callback<File>) : TaskExecutor.Task<Any?, Any?, File>() {
    override fun executeTask(params: Array<Any?>?): File = AudioApi.getInstance().fetchFile(message.fileName, null)

    override fun onTaskSuccess(result: File) = callback.call(result)
}
