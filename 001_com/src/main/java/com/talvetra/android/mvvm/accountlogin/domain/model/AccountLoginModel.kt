/*
 * Result of an account login: the user id and the multi-login flag.
 */
package com.talvetra.android.mvvm.accountlogin.domain.model

data class AccountLoginModel(
    val momoId: String,
    val hasLoginBefore: Boolean,
)
