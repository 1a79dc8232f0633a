/*
 * Implements FileStorage by forwarding each call to UploadTaskHelper. Sizes, presence checks and
 * reads are looked up by uuid. storeFile packs its three strings into a new UploadFileInfo before
 * passing it on.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.momo.service.bean.uploadlog.UploadTaskProgress
import com.talvetra.momo.uploader.UploadFileInfo
import com.talvetra.momo.util.uploadtask.UploadTaskHelper

class UploadTaskRouterImpl2 : FileStorage {
    override fun getAvailableSpace(): Long {
        return UploadTaskHelper.getAvailableSpace()
    }

    override fun getFileSize(uuid: String): Long {
        return UploadTaskHelper.getFileSize(uuid)
    }

    override fun setFileSize(uuid: String, size: Long) {
        UploadTaskHelper.setFileSize(uuid, size)
    }

    override fun storeFile(fileName: String, extension: String, uuid: String) {
        // The fields are set inside apply, so the helper receives a fully filled object in a
        // single call.
        UploadTaskHelper.storeFile(UploadFileInfo().apply {
            this.fileName = fileName
            this.extension = extension
            this.uuid = uuid
        })
    }

    override fun removeUploadTask(uploadTaskProgress: UploadTaskRouter.UploadTask): Boolean {
        // The task must actually be an UploadTaskProgress; any other UploadTaskRouter.UploadTask
        // makes this cast throw ClassCastException.
        return UploadTaskHelper.removeUploadTask(uploadTaskProgress as UploadTaskProgress)
    }

    override fun isStorageReady(): Boolean {
        return UploadTaskHelper.isStorageReady()
    }

    override fun hasFile(uuid: String): Boolean {
        return UploadTaskHelper.hasFile(uuid)
    }

    override fun readFile(uuid: String): Any? {
        return UploadTaskHelper.readFile(uuid)
    }
}
