/*
 * Quick-login result holding momoId and the mapped isMultiLogin flag.
 */
package com.talvetra.android.mvvm.quicklogin.domain.model

data class QuickLoginModel(
    val momoId: String,
    val hasLoginBefore: Boolean
)
