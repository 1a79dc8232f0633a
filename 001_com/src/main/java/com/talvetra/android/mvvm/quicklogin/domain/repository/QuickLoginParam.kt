/*
 * Holds the six values QuickLoginUseCase passes unchanged to quickLogin; none has a default.
 */
package com.talvetra.android.mvvm.quicklogin.domain.repository

data class QuickLoginParam(
    val quickLoginToken: String,
    val smsToken: String,
    val isAddingMultiAccount: Boolean,
    val previousUserId: String,
    val selectToken: String,
    val selectMomoid: String
)
