/*
 * Input to verifyCodeLogin. Callers must supply every field, though extraParam may be null instead
 * of a map.
 */
package com.talvetra.android.mvvm.phonelogin.domain.repository

data class VerifyCodeLoginParam(
    val completePhoneNumber: String,
    val smsCode: String,
    val smsToken: String,
    val areaCode: String,
    val phoneNumber: String,
    val isAddingMultiAccount: Boolean,
    val previousUserId: String,
    val selectToken: String,
    val selectMomoid: String,
    val extraParam: Map<String, String>?
)
