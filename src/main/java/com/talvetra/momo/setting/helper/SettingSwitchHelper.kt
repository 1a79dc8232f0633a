/*
 * The request runs as a background task and the server's reply is parsed there. Both success and
 * failure are posted to the main thread through one Callback, and the singleton keeps no state
 * between calls.
 */
package com.talvetra.momo.setting.helper

import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.momo.protocol.http.base.BaseHttpApi
import org.json.JSONObject

/** Sends the live setting switch to the server; the answer (the switch as the server keeps it) comes on the main thread. */
class SettingSwitchHelper private constructor() {
    interface Callback {
        fun onError(error: Exception?)

        fun onSuccess(result: Int?)
    }

    fun updateSwitch(checked: Boolean, callback: Callback) {
        // The network call runs on TaskExecutor, not on the caller's thread.
        TaskExecutor.execute(2, Runnable {
            try {
                val reply = BaseHttpApi.doPost(URL, hashMapOf("status" to if (checked) "1" else "0"))
                // A reply without a data object or an integer status throws here and reaches
                // onError, the same as a network failure.
                val status = JSONObject(reply).getJSONObject("data").getInt("status")
                MainThreadExecutor.post { callback.onSuccess(status) }
            } catch (e: Exception) {
                MainThreadExecutor.post { callback.onError(e) }
            }
        })
    }

    companion object {
        private const val URL = "https://api.talvetra.com/v1/setting/live/switch"
        private val instance = SettingSwitchHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
