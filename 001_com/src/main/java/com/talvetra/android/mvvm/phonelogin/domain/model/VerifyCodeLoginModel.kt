/*
 * Result of verifyCodeLogin, carrying momoId and the hasLoginBefore flag.
 */
package com.talvetra.android.mvvm.phonelogin.domain.model

data class VerifyCodeLoginModel(val momoId: String, val hasLoginBefore: Boolean)
