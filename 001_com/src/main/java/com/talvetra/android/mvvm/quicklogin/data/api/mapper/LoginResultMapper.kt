/*
 * Maps a login reply to the domain model, exposing the resolved isMultiLogin result as
 * hasLoginBefore.
 */
package com.talvetra.android.mvvm.quicklogin.data.api.mapper

import com.talvetra.android.mvvm.quicklogin.data.api.response.LoginResponse
import com.talvetra.android.mvvm.quicklogin.domain.model.QuickLoginModel

fun LoginResponse.toModel(): QuickLoginModel {
    return QuickLoginModel(
        momoId = this.momoId,
        hasLoginBefore = this.isMultiLogin
    )
}
