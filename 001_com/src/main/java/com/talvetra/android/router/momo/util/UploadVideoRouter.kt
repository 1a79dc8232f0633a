package com.talvetra.android.router.momo.util

import android.app.Activity
import java.io.File

/**
 * Starts a video upload and reports the result through callback. percentSize is handed to
 * UploadVideoModel.
 */
interface UploadVideoRouter {
    /**
     * 上传视频
     *
     * @param extra       附加参数
     * @param taskTag     任务标签
     * @param activity    上下文
     * @param file        要上传视频的文件
     */
    fun uploadVideo(extra: HashMap<String, String?>?, taskTag: Any, activity: Activity, file: File, percentSize: Float, callback: UploadCallback)
}
