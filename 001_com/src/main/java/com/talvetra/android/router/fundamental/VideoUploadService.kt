package com.talvetra.android.router.fundamental

import android.app.Activity
import com.talvetra.android.router.momo.business.VideoRecordParam
import com.talvetra.momo.uploader.UploadCallback
import com.talvetra.momo.uploader.UploadListener
import com.talvetra.momo.uploader.UploadOption
import com.talvetra.momo.video.model.Video
import com.tencent.wcdb.database.SQLiteDatabase
import java.io.File
import kotlin.reflect.KClass

interface VideoUploadService {

    val userId: String
    val token: String
    val database: SQLiteDatabase
    /**
     * Both a general and a writable database handle are exposed.
     */
    val writableDatabase: SQLiteDatabase
    val isLoggedIn: Boolean
    val isNetworkAvailable: Boolean

    // 上传状态 //
    val isUploading: Boolean
    val isBusy: Boolean
    /**
     * The upload state is exposed as a Byte.
     */
    val uploadState: Byte
    val uploadCount: Int
    val isCancelled: Boolean
    val retryCount: Int

    // 方法 //
    fun reset()
    /**
     * Upload tasks are addressed by a Long id here, while reportError takes an Int id.
     */
    fun setProgress(id: Long, progress: Long)
    fun openRecorder(activity: Activity, video: Video, param: VideoRecordParam, requestCode: Int)
    fun cancelUpload(id: Long)
    /**
     * Returns a String result for the upload of file under the given id and taskId.
     */
    fun uploadFile(
        file: File,
        id: Long,
        taskId: String,
        uploadOption: UploadOption,
        callback: UploadCallback,
        listener: UploadListener,
        process: Int
    ): String
    fun removeTask(id: Long)
    fun saveDraft(path: String, time: Long)
    fun notifyPublish(path: String?, isFinish: Boolean, title: String?, draftId: String?)
    fun reportError(id: Int, msg: String, path: String)

    // Classes
    val activityClass: KClass<out Activity>
    /**
     * Exposes an activity instance alongside activityClass.
     */
    val activity: Activity
}
