/*
 * Inputs for loginWithKeyChain; accountId is sent as the account field.
 */
package com.talvetra.android.mvvm.oppokeychain.api

data class LoginViaKeyChainParam(
    val accountId: String,
    val android_autotoken: String
)
