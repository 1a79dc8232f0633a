/*
 * Maps the login response to the domain model, and isMultiLogin fills hasLoginBefore by position.
 */
package com.talvetra.android.mvvm.accountlogin.api.mapper

import com.talvetra.android.mvvm.accountlogin.api.response.AccountLoginResponse
import com.talvetra.android.mvvm.accountlogin.domain.model.AccountLoginModel

fun AccountLoginResponse.toModel() : AccountLoginModel{
    return AccountLoginModel(momoId, isMultiLogin)
}
