/*
 * Result of getVerificationCode: request area code, phone number and resend time gap.
 */
package com.talvetra.android.mvvm.phonelogin.domain.model

data class GetVerificationCodeModel(val requestAreaCode: String, val requestPhoneNumber: String, val resendTimeGap: Int)
