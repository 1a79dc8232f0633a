/*
 * Bridges QQ SDK login events to one app callback. setCallback stores the callback and returns a
 * single shared IUiListener for the SDK, which forwards completion or error to that callback.
 */
package com.talvetra.android.mvvm.common.utils

import com.cosmos.mdlog.MDLog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import org.json.JSONObject

object QqLoginManager {

    /**
     * Cancel, completion and error all clear the callback, so each login needs a new setCallback.
     * Cancel does not notify the callback, and warnings only log.
     */
    private val listener = object : IUiListener {
        override fun onCancel() {
            clearCallback()
            MDLog.d("log_module", "qqLogin cancel")
        }

        // A result that is not a JSONObject passes null for both values; missing keys give empty
        // strings from optString.
        override fun onComplete(obj: Any?) {
            val json = obj as? JSONObject
            val openId = json?.optString("openid")
            val accessToken = json?.optString("access_token")
            callback?.onLoginSuccess(openId, accessToken)
            clearCallback()
        }

        override fun onError(uiError: UiError?) {
            callback?.onLoginError(uiError)
            clearCallback()
            MDLog.e(
                "log_module", "qqLogin —— error code: ${uiError?.errorCode} " +
                        ",errorMessage: ${uiError?.errorMessage} ,errorDetail: ${uiError?.errorDetail}"
            )
        }

        override fun onWarning(code: Int) {
            MDLog.d("log_module", "qqLogin onWarning--code: $code")
        }
    }

    private var callback: QqLoginCallback? = null

    private fun clearCallback() {
        callback = null
    }

    fun setCallback(callback: QqLoginCallback): IUiListener {
        synchronized(this) {
            this.callback = callback
            return listener
        }
    }
}
