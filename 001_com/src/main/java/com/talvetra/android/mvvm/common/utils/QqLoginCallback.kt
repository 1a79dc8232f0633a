/*
 * Receives the outcome of a QQ login: an error, or the open ID and token.
 */
package com.talvetra.android.mvvm.common.utils

import com.tencent.tauth.UiError

interface QqLoginCallback {

    fun onLoginError(e: UiError?)

    fun onLoginSuccess(openId: String?, accessToken: String?)
}
