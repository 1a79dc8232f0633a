/*
 * Sends a request through the molive BaseApiRequeset base class, adapting nullable Kotlin lambdas
 * to a ResponseCallback. The request subclass carries the parameters, and the callback subclass
 * turns the response bean into its src string for the caller.
 */
package com.talvetra.android.router.live

import com.talvetra.molive.api.BaseApiRequeset
import com.talvetra.molive.api.ResponseCallback
import com.talvetra.molive.api.beans.BaseApiBean

internal class LiveLogSenderImpl : LiveLogSender {

    private class LiveLogRequest(val params: Map<String, String?>?, val path: String, url: String) : BaseApiRequeset<BaseApiBean>(url) {
        init {
            // A null params map adds nothing; otherwise every entry is copied into the base
            // class's mParams before posting.
            params?.let {
                mParams.putAll(it)
            }
        }
    }

    private class LiveLogCallback(
        private val onSuccess: ((String?) -> Unit)?,
        private val onError: ((Int, String?) -> Unit)?
    ) : ResponseCallback<BaseApiBean>() {
        override fun onError(ec: Int, em: String?) {
            // The code and message go through unchanged; with no onError lambda, the error is
            // dropped.
            onError?.invoke(ec, em)
        }

        override fun onSuccess(bean: BaseApiBean?) {
            // A null bean reaches onSuccess as null; otherwise the bean's src string is passed on.
            onSuccess?.invoke(bean?.src)
        }
    }


    override fun request(path: String, params: Map<String, String?>?, onSuccess: ((String?) -> Unit)?, onError: ((Int, String?) -> Unit)?) {
        // Posts the request, and results come back only through the wrapping callback.
        LiveLogRequest(params, path, path).post(LiveLogCallback(onSuccess, onError))
    }
}
