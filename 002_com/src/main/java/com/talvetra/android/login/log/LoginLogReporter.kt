/*
 * Sends login and register log records to logcat off the caller's thread. post turns a field map
 * into one JSON object string and hands it to reportLog, which logs it in a GlobalScope coroutine
 * and returns that Job.
 */
package com.talvetra.android.login.log

import android.util.Log
import org.json.JSONObject
import com.talvetra.mmutil.task.TaskDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object LoginLogReporter {

    fun reportLog(logKey: String): Job {
        return GlobalScope.launch(TaskDispatchers.getDispatcher()) {
            Log.d("LoginLogReporter", logKey)
        }
    }

    /** A log of fields (the login/register log's records). */
    fun post(fields: Map<String, String>): Job = reportLog(JSONObject(fields).toString())
}
