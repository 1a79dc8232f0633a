/*
 * Input to getVerificationCode: area code, phone number and isVoice flag.
 */
package com.talvetra.android.mvvm.phonelogin.domain.repository

data class GetVerificationCodeParam(val areaCode: String, val phoneNumber: String, val isVoice: Boolean)
