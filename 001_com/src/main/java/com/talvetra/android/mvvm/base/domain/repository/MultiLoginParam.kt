/*
 * Input for LoginRepository.multiLogin. All five fields are required, and none has a default.
 */
package com.talvetra.android.mvvm.base.domain.repository

data class MultiLoginParam(
    val userId: String,
    val session: String,
    val requestAccount: String,
    val isAddingMultiAccount: Boolean,
    val previousUserId: String
)
