/*
 * Declares the two synchronous calls that the use cases wrap in flows: requesting a verification
 * code and logging in with that code.
 */
package com.talvetra.android.mvvm.phonelogin.domain.repository

import com.talvetra.android.mvvm.phonelogin.domain.model.GetVerificationCodeModel
import com.talvetra.android.mvvm.phonelogin.domain.model.VerifyCodeLoginModel

interface PhoneLoginRepository {

    fun getVerificationCode(param: GetVerificationCodeParam): GetVerificationCodeModel

    fun verifyCodeLogin(param: VerifyCodeLoginParam): VerifyCodeLoginModel

}
