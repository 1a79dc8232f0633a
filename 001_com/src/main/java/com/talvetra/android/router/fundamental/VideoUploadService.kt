/*
 * Declares what video upload code needs from its host. It covers user id, token and database
 * access, login and network checks, and queries of upload state. It also covers control of tasks
 * by numeric id, file upload with progress, executor and result handlers, draft and publish
 * notification, and the recorder activity.
 */
package com.talvetra.android.router.fundamental

import android.app.Activity
import com.talvetra.android.router.momo.business.VideoRecordParam
import com.talvetra.momo.uploader.ProgressListener
import com.talvetra.momo.uploader.UploadExecutor
import com.talvetra.momo.uploader.UploadResultHandler
import com.talvetra.momo.video.model.Video
import android.database.sqlite.SQLiteDatabase
import java.io.File
import kotlin.reflect.KClass

interface VideoUploadService {

    fun getUserId(): String
    fun getToken(): String
    fun getDatabase(): SQLiteDatabase
    fun getWritableDatabase(): SQLiteDatabase
    fun isLoggedIn(): Boolean
    fun isNetworkAvailable(): Boolean

    // 上传状态 //
    fun isUploading(): Boolean
    fun isBusy(): Boolean
    /**
     * The upload state is reported as a Byte.
     */
    fun getUploadState(): Byte
    fun getUploadCount(): Int
    fun isCancelled(): Boolean
    fun getRetryCount(): Int

    // 方法 //
    fun reset()
    fun setProgress(id: Long, progress: Long)
    /**
     * The activity, video and param may be null, and requestCode is passed together with them.
     */
    fun openRecorder(activity: Activity?, video: Video?, param: VideoRecordParam?, requestCode: Int)
    fun cancelUpload(id: Long)
    /**
     * uploadFile takes a listener, executor and result handler for one file, identified by both a
     * numeric id and a taskId string.
     */
    fun uploadFile(
        file: File,
        id: Long,
        taskId: String,
        callback: ProgressListener,
        doUploadHandler: UploadExecutor,
        resultHandler: UploadResultHandler,
        process: Int
    ): String
    fun removeTask(id: Long)
    fun saveDraft(path: String, time: Long)
    fun notifyPublish(path: String?, isFinish: Boolean, title: String?, draftId: String?)
    fun reportError(id: Int, msg: String, path: String)

    // Classes
    fun getActivityClass(): KClass<out Activity>
    fun getActivity(): Activity?
}
