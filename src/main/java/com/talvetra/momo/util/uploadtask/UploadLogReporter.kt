package com.talvetra.momo.util.uploadtask

import com.cosmos.mdlog.MDLog
import com.google.gson.Gson
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import com.talvetra.momo.service.bean.uploadlog.UploadLogContent
import org.json.JSONObject

/** Sends an upload's log record (its status and content fields) to the log server, off the caller's thread. */
object UploadLogReporter {
    @JvmStatic
    fun report(status: String, content: UploadLogContent) {
        val json = JSONObject(Gson().toJson(content))
        val params = HashMap<String, String>()
        json.keys().forEach { params[it] = json.getString(it) }
        params["status"] = status
        TaskExecutor.execute(2, Runnable {
            try {
                BaseHttpApi.doPost("https://api.talvetra.com/v1/upload/log", params)
            } catch (e: Exception) {
                MDLog.printErrStackTrace("UploadLogReporter", e)
            }
        })
    }
}
