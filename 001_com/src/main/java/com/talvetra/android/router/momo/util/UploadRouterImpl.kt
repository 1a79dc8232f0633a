/*
 * Copies an UploadData into a new MicroVideoUploadTask field by field. The task and listener then
 * go to the shared crop adapter singleton, which is also what cancelUpload cancels.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.android.module.specific.data.util.safeInt
import com.talvetra.android.router.momo.util.UploadRouter.UploadData
import com.talvetra.android.router.momo.util.UploadRouter.UploadListener
import com.talvetra.momo.moment.model.MicroVideoModel
import com.talvetra.momo.publish.upload.manager.UploadMicroVideoTaskCropAdapter
import com.talvetra.momo.publish.upload.task.MicroVideoUploadTask

class UploadRouterImpl : UploadRouter {
    override fun cancelUpload() {
        UploadMicroVideoTaskCropAdapter.getInstance().cancel()
    }

    override fun publishMicroVideo(data: UploadData, listener: UploadListener) {
        val microVideoUploadTask = MicroVideoUploadTask()
        // A model that is non-null but not a MicroVideoModel makes this cast throw
        // ClassCastException; a null model passes through as null.
        microVideoUploadTask.setMicroVideoModel(data.model as MicroVideoModel?)
        microVideoUploadTask.setSourceId(data.sourceId)
        // The nullable Int fields go through safeInt before assignment; note that cropMode lands
        // in uploadOriginVideo.
        microVideoUploadTask.sourceType = safeInt(data.sourceType)
        microVideoUploadTask.coverPath = data.covertPath
        microVideoUploadTask.musicId = data.musicId
        microVideoUploadTask.uploadOriginVideo = safeInt(data.cropMode)
        microVideoUploadTask.filter = data.filter
        UploadMicroVideoTaskCropAdapter.getInstance().upload(microVideoUploadTask, listener)

    }
}
