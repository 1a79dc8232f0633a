package com.talvetra.momo.publish.upload.task

import com.talvetra.momo.moment.model.MicroVideoModel

/** A recorded short video to publish, with where it comes from and how it was made. */
class MicroVideoUploadTask {
    var microVideoModel: MicroVideoModel? = null
        private set
    var sourceId: String? = null
        private set
    var sourceType: Int = 0
    var coverPath: String? = null
    var musicId: String? = null
    /** 1 to upload the video as recorded, uncropped. */
    var uploadOriginVideo: Int = 0
    var filter: String? = null

    fun setMicroVideoModel(model: MicroVideoModel?) {
        microVideoModel = model
    }

    fun setSourceId(id: String?) {
        sourceId = id
    }
}
