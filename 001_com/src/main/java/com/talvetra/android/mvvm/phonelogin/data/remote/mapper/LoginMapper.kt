package com.talvetra.android.mvvm.phonelogin.data.remote.mapper

import com.talvetra.android.mvvm.phonelogin.data.remote.response.LoginResponse
import com.talvetra.android.mvvm.phonelogin.domain.model.VerifyCodeLoginModel

/**
 * Reduces a login reply to the domain model, keeping only momoId and the isMultiLogin result as
 * hasLoginBefore.
 */
fun LoginResponse.toModel(): VerifyCodeLoginModel {
    return VerifyCodeLoginModel(
        momoId = momoId,
        hasLoginBefore = isMultiLogin
    )
}
