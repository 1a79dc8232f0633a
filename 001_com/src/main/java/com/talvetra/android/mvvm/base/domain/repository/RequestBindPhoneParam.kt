/*
 * Input for requestBindPhone. loginFrq defaults to "1" when it is omitted.
 */
package com.talvetra.android.mvvm.base.domain.repository

data class RequestBindPhoneParam(
    val bindSource: String,
    val loginFrq: String = "1"
)
