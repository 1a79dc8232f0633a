/*
 * Implements PhoneLoginRepository by calling PhoneLoginApi and mapping each reply to its domain
 * model with the toModel extensions. Both calls block the caller's thread and let network or JSON
 * exceptions pass through. getVerificationCode passes the request to the mapper, so the model
 * repeats the requested area code and number.
 */
package com.talvetra.android.mvvm.phonelogin.data.repository

import com.talvetra.android.mvvm.phonelogin.data.remote.PhoneLoginApi
import com.talvetra.android.mvvm.phonelogin.data.remote.mapper.toModel
import com.talvetra.android.mvvm.phonelogin.domain.model.GetVerificationCodeModel
import com.talvetra.android.mvvm.phonelogin.domain.model.VerifyCodeLoginModel
import com.talvetra.android.mvvm.phonelogin.domain.repository.GetVerificationCodeParam
import com.talvetra.android.mvvm.phonelogin.domain.repository.PhoneLoginRepository
import com.talvetra.android.mvvm.phonelogin.domain.repository.VerifyCodeLoginParam

class PhoneLoginRepositoryImpl(
    private val phoneLoginApi: PhoneLoginApi
): PhoneLoginRepository {

    override fun getVerificationCode(param: GetVerificationCodeParam): GetVerificationCodeModel {
        return phoneLoginApi.requestVerifyCode(param).toModel(param)
    }

    override fun verifyCodeLogin(param: VerifyCodeLoginParam): VerifyCodeLoginModel {
        return phoneLoginApi.login(param).toModel()
    }
}
