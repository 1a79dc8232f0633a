/*
 * Inputs for fetchAutoLogin, where uid is sent as autoLoginUid.
 */
package com.talvetra.android.mvvm.oppokeychain.api

data class FetchUserBaseInfoParam(
    val momoid: String,

    val uid: String,

    val type: String,

    val sign: String
)
