/*
 * Answers upload counts from UploadTaskManager and keeps a KV retry count.
 */
package com.talvetra.momo.util

import android.content.Context
import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.util.uploadtask.UploadTaskManager

/** How many uploads run now and how often uploads have been retried. */
object UploadCountHelper {
    private const val KEY_RETRIES = "upload_retry_count"

    @JvmStatic
    fun isUploading(): Boolean = UploadTaskManager.getInstance().isUploading()

    /**
     * Counts uploads currently inside UploadTaskManager.run, rising on entry and falling when each
     * returns or throws.
     */
    @JvmStatic
    fun getUploadCount(context: Context): Int = UploadTaskManager.getInstance().runningCount()

    @JvmStatic
    fun getRetryCount(): Int = KV.getInt(KEY_RETRIES, 0)

    /**
     * Read then write: with 2 stored, the next call saves 3.
     */
    @JvmStatic
    fun addRetry() = KV.saveValue(KEY_RETRIES, getRetryCount() + 1)
}
