/*
 * Starts a video upload, optionally after a content check. It wraps the file and percent size in
 * an UploadVideoModel together with the extras. It then either queues an UploadVideoTask under the
 * caller's tag straight away, or first runs SpamCheckHelper on a background dispatcher. On the
 * checked path the spam result is stored on the model, and the task is queued from the main thread
 * once the check answers.
 */
package com.talvetra.android.router.momo.util

import android.app.Activity
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.task.TaskDispatchers
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.protocol.imjson.util.SpamCheckHelper
import com.talvetra.momo.uploader.model.UploadVideoModel
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UploadVideoRouterImpl : UploadVideoRouter {
    /**
     * 上传视频
     *
     * @param extra       附加参数
     * @param taskTag     任务标签
     * @param activity    上下文
     * @param file        要上传视频的文件
     */
    private fun uploadUserVideoTask(extra: HashMap<String, String?>?, file: File, percentSize: Float, taskTag: Any, activity: Activity, callback: UploadCallback) {
        val uploadUserVideoModel = UploadVideoModel(file, percentSize)
        uploadUserVideoModel.extra = extra

        //内容安全检测
        if (SpamCheckHelper.isSpamCheckEnabled()) {
            // The check runs in GlobalScope, so it is not tied to the activity's lifetime.
            GlobalScope.launch(TaskDispatchers.getDispatcher()) {
                SpamCheckHelper.getInstance().checkVideo(file.path, object : SpamCheckHelper.OnSpamResultListener {
                    override fun onSpamResult(spamResult: String?) {
                        uploadUserVideoModel.spamResult = spamResult
                        // The upload starts only when onSpamResult fires; a null spamResult is
                        // stored as it is.
                        MainThreadExecutor.post(Runnable { TaskExecutor.execute(taskTag, UploadVideoTask(activity, callback, uploadUserVideoModel)) })
                    }
                })
            }
        } else {
            TaskExecutor.execute(taskTag, UploadVideoTask(activity, callback, uploadUserVideoModel))
        }
    }

    override fun uploadVideo(extra: HashMap<String, String?>?, taskTag: Any, activity: Activity, file: File, percentSize: Float, callback: UploadCallback) {
        uploadUserVideoTask(extra, file, percentSize, taskTag, activity, callback)
    }
}
