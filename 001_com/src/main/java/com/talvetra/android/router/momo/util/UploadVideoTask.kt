/*
 * Runs a video upload as a dialog task and reports the outcome to an optional UploadCallback.
 * executeTask uploads the model through FileUploader, copies the local video into the media cache
 * under the uploaded file name, and returns the upload info. Errors reach onUploadError after the
 * base handling; success goes through notifySuccess.
 */
package com.talvetra.android.router.momo.util

import android.app.Activity
import com.talvetra.framework.task.BaseDialogTask
import com.talvetra.mmutil.FileUtil
import com.talvetra.momo.uploader.UploadFileInfo
import com.talvetra.momo.uploader.impl.FileUploader
import com.talvetra.momo.uploader.model.UploadModel
import com.talvetra.momo.uploader.model.UploadVideoModel

class UploadVideoTask(activity: Activity?, private val callback: UploadCallback?, private val uploadVideoModel: UploadVideoModel) : BaseDialogTask<Any?, Any?, UploadFileInfo?>(activity, "") {
    override fun executeTask(params: Array<Any?>?): UploadFileInfo {
        val result = FileUploader().upload(uploadVideoModel as UploadModel, null)
        // The copy happens only after upload returns, and the cache file is named by
        // result.fileName.
        FileUtil.copyFile(uploadVideoModel.videoFile, info.xudshen.android.appasm.AppAssembler.getService(MediaFileRouter::class.java).getCacheFile(result.fileName))
        return result
    }

    override fun getDispalyMessage(): String {
        return "正在上传..."
    }

    override fun onTaskError(e: Exception) {
        super.onTaskError(e)
        callback?.onUploadError(e)
    }

    override fun onTaskSuccess(result: UploadFileInfo?) {
        notifySuccess(result)
    }

    /**
     * The base success handling runs first, and the callback fires only when the result is
     * non-null.
     */
    protected fun notifySuccess(result: UploadFileInfo?) {
        super.onTaskSuccess(result)
        if (result != null) {
            callback?.onUploadSuccess(result!!.fileName)
        }
    }
}
