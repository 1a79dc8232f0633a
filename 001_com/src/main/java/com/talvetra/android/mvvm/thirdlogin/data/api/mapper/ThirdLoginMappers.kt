/*
 * Reduces the server response to the domain result, keeping only the new-user flag and user info
 * and taking the login type from the request parameters.
 */
package com.talvetra.android.mvvm.thirdlogin.data.api.mapper

import com.talvetra.android.mvvm.thirdlogin.data.api.response.ThirdLoginResponse
import com.talvetra.android.mvvm.thirdlogin.domain.repository.ThirdLoginParam
import com.talvetra.android.mvvm.thirdlogin.domain.result.ThirdLoginModel

fun ThirdLoginResponse.toModel(t: ThirdLoginParam) =
    ThirdLoginModel(this.isNew, this.userInfo, t.thirdLoginType)
