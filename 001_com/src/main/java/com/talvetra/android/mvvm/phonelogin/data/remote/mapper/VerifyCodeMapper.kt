/*
 * Builds the domain model from the code reply and the request's area code and number. A negative
 * seconds value becomes 60, so -5 gives 60, while 0 stays 0.
 */
package com.talvetra.android.mvvm.phonelogin.data.remote.mapper

import com.talvetra.android.mvvm.phonelogin.data.remote.response.VerifyCodeResponse
import com.talvetra.android.mvvm.phonelogin.domain.model.GetVerificationCodeModel
import com.talvetra.android.mvvm.phonelogin.domain.repository.GetVerificationCodeParam

fun VerifyCodeResponse.toModel(param: GetVerificationCodeParam) = GetVerificationCodeModel(
    requestAreaCode = param.areaCode,
    requestPhoneNumber = param.phoneNumber,
    resendTimeGap = if (seconds < 0) 60 else seconds
)
