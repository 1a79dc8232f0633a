package com.talvetra.momo.util.uploadtask

import com.google.gson.Gson
import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.service.bean.uploadlog.UploadTaskProgress
import com.talvetra.momo.uploader.UploadFileInfo

/** The files that uploads keep on the device (by upload uuid: their info and size) and the room left for them. */
object UploadTaskHelper {
    @JvmStatic
    fun getAvailableSpace(): Long = AppContext.getContext().filesDir.usableSpace

    @JvmStatic
    fun isStorageReady(): Boolean = AppContext.getContext().filesDir.canWrite()

    @JvmStatic
    fun getFileSize(uuid: String): Long = KV.getLong("upload_file_size_$uuid", 0)

    @JvmStatic
    fun setFileSize(uuid: String, size: Long) = KV.saveValue("upload_file_size_$uuid", size)

    @JvmStatic
    fun storeFile(info: UploadFileInfo) = KV.saveValue("upload_file_${info.uuid}", Gson().toJson(info))

    @JvmStatic
    fun hasFile(uuid: String): Boolean = KV.contains("upload_file_$uuid")

    @JvmStatic
    fun readFile(uuid: String): Any? = KV.getString("upload_file_$uuid", "").takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, UploadFileInfo::class.java) }

    /** The upload is done with: its progress and file are forgotten; false when no progress was kept. */
    @JvmStatic
    fun removeUploadTask(progress: UploadTaskProgress): Boolean {
        KV.remove("upload_file_${progress.getTaskUUID()}")
        KV.remove("upload_file_size_${progress.getTaskUUID()}")
        return UploadProgressHelper.removeProgress(progress.path)
    }
}
