/*
 * Fulfils UploadTaskRouter by delegating to shared helpers. UploadProgressHelper handles per-path
 * progress and task registration, and UploadTaskManager handles the limit and busy check.
 * UploadLogReporter takes status logs, and LocationPermissionHelper takes permission requests.
 * Progress crosses the interface by casting between UploadTaskProgress and UploadTask, so the
 * helper's progress objects must be both types.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.momo.permission.locationpermission.LocationPermissionHelper
import com.talvetra.momo.service.bean.uploadlog.UploadLogContent
import com.talvetra.momo.service.bean.uploadlog.UploadTaskProgress
import com.talvetra.momo.util.uploadtask.UploadLogReporter
import com.talvetra.momo.util.uploadtask.UploadProgressHelper
import com.talvetra.momo.util.uploadtask.UploadTaskManager

class UploadTaskRouterImpl : UploadTaskRouter {
    override fun getUploadProgress(path: String): UploadTaskRouter.UploadTask {
        // The cast is to a non-null type, so a null progress throws instead of returning null.
        return UploadProgressHelper.getProgress(path) as UploadTaskRouter.UploadTask
    }

    override fun setUploadLimit(uploadLimit: Long) {
        UploadTaskManager.getInstance().setUploadLimit(uploadLimit);
    }

    override fun saveUploadProgress(uploadTaskProgress: UploadTaskRouter.UploadTask) {
        // Only an UploadTaskProgress can be saved; any other UploadTask implementation makes this
        // cast throw ClassCastException.
        UploadProgressHelper.saveProgress(uploadTaskProgress as UploadTaskProgress)
    }

    override fun addUploadTask(taskType: String, uuid: String, path: String, startPosition: Long, chunkSize: Long) {
        UploadProgressHelper.addTask(taskType, uuid, path, startPosition, chunkSize)
    }

    override fun isUploading(): Boolean {
        return UploadTaskManager.getInstance().isUploading();
    }

    override fun logUploadStatus(status: String, uploadLogContent: UploadTaskRouter.UploadLogInfo) {
        // Copies all nineteen UploadLogInfo fields into the matching short-named UploadLogContent
        // fields, then reports the content under the given status.
        val content = UploadLogContent()
        content.fSz = uploadLogContent.fileSize
        content.fTp = uploadLogContent.fileType
        content.chkCnt = uploadLogContent.chunkCount
        content.chkSz = uploadLogContent.chunkSize
        content.parNum = uploadLogContent.partNumber
        content.trSz = uploadLogContent.transferSize
        content.isRs = uploadLogContent.resumed
        content.reCnt = uploadLogContent.retryCount
        content.popCnt = uploadLogContent.popCount
        content.sNetSt = uploadLogContent.startNetState
        content.eNetSt = uploadLogContent.endNetState
        // castTime maps to cast and speed maps to sp; both stay Float.
        content.cast = uploadLogContent.castTime
        content.sp = uploadLogContent.speed
        content.suCCnt = uploadLogContent.successCount
        content.suSz = uploadLogContent.successSize
        content.enRs = uploadLogContent.endResult
        content.code = uploadLogContent.code
        content.ec = uploadLogContent.errorCode
        content.em = uploadLogContent.errorMessage

        UploadLogReporter.report(status,content)
    }

    override fun requestLocationPermission(where: String?) {
        LocationPermissionHelper.request(where)
    }
}
