/*
 * Each method turns its event name and fields into one string map and posts it to the log endpoint
 * on a background task. Failures only reach the error log and are never reported to the caller.
 * All callers share one instance.
 */
package com.talvetra.momo.feed

import com.cosmos.mdlog.MDLog
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.protocol.http.base.BaseHttpApi

/** Sends the short-video publish log (progress, drafts, errors, publishes) to the log server, one record each. */
class MicroVideoPlayLogger private constructor() {
    fun setProgress(progress: Long, total: Long) = log("progress", "progress" to progress, "total" to total)

    fun saveDraft(id: String, time: Long) = log("draft", "id" to id, "time" to time)

    fun removeTask(time: Long) = log("remove", "time" to time)

    fun reportError(statusCode: Int, url: String, host: String) = log("error", "code" to statusCode, "url" to url, "host" to host)

    fun notifyPublish(mark: String?, success: Boolean, configs: String?, model: String?) =
        log("publish", "mark" to mark, "success" to success, "configs" to configs, "model" to model)

    /** Notes whether the plays that follow start by themselves. */
    fun setAutoPlay(autoPlay: Boolean) = log("auto_play", "auto_play" to autoPlay)

    private fun log(event: String, vararg fields: Pair<String, Any?>) {
        val params = hashMapOf("event" to event)
        // Null values become empty strings; a field named "event" would replace the event name.
        fields.forEach { (k, v) -> params[k] = v?.toString().orEmpty() }
        // Returns at once, so the caller never waits for the network.
        TaskExecutor.execute(2, Runnable {
            try {
                BaseHttpApi.doPost("https://api.talvetra.com/v1/log/microvideo", params)
            } catch (e: Exception) {
                MDLog.printErrStackTrace("MicroVideoPlayLogger", e)
            }
        })
    }

    companion object {
        private val instance = MicroVideoPlayLogger()

        @JvmStatic
        fun getInstance() = instance
    }
}
