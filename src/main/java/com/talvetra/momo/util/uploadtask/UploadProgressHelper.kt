package com.talvetra.momo.util.uploadtask

import com.google.gson.Gson
import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.service.bean.uploadlog.UploadTaskProgress

/** The progress of resumable uploads, kept in KV by file path. */
object UploadProgressHelper {
    private fun key(path: String) = "upload_progress_$path"

    @JvmStatic
    fun getProgress(path: String): UploadTaskProgress? =
        KV.getString(key(path), "").takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, UploadTaskProgress::class.java) }

    @JvmStatic
    fun saveProgress(progress: UploadTaskProgress) = KV.saveValue(key(progress.path), Gson().toJson(progress))

    @JvmStatic
    fun addTask(type: String, uuid: String, path: String, startPosition: Long, chunkSize: Long) =
        saveProgress(UploadTaskProgress(type, uuid, path, startPosition, chunkSize))

    /** Forgets the upload's progress; false when none was kept. */
    @JvmStatic
    fun removeProgress(path: String): Boolean = KV.contains(key(path)).also { KV.remove(key(path)) }
}
