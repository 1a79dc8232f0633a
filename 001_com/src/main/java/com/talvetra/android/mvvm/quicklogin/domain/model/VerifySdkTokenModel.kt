/*
 * Token-verify result, with ec -1 when the reply carried none.
 */
package com.talvetra.android.mvvm.quicklogin.domain.model

data class VerifySdkTokenModel(
    val quickLoginToken: String,
    val momoId: String,
    val ec: Int
)
