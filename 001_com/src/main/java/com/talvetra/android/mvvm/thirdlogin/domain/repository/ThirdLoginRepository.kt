/*
 * Declares the synchronous login call that ThirdLoginUseCase wraps in a flow.
 */
package com.talvetra.android.mvvm.thirdlogin.domain.repository

import com.talvetra.android.mvvm.thirdlogin.domain.result.ThirdLoginModel

interface ThirdLoginRepository {

    fun login(param: ThirdLoginParam): ThirdLoginModel

}
