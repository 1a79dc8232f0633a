/*
 * Login input, where paramMap defaults to a fresh map per instance and its entries are merged into
 * the request after the fixed fields.
 */
package com.talvetra.android.mvvm.accountlogin.domain.repository

data class AccountLoginParam(
    val inputAccount: String,
    val inputPassword: String,
    val loginWithoutPwdToken: String,
    val wxId: String,
    val isAddingMultiAccount: Boolean,
    val previousUserId: String,
    val registerType: Int = 0,
    val paramMap: MutableMap<String, String> = HashMap(),
)
