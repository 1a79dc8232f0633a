/*
 * Declares a request call that reports a String on success or an error code and message.
 */
package com.talvetra.android.router.live

interface LiveLogSender {

    fun request(
        path: String,
        params: Map<String, String?>?,
        onSuccess: ((String?) -> Unit)?,
        onError: ((Int, String?) -> Unit)?
    )
}
