/*
 * Implements LoginRepository by passing each call to LoginRegisterApi and mapping the returned
 * response into its domain model. It holds no state and catches nothing. Every exception the API
 * throws, including AccountManagerLoginException and HttpException40445 from login, reaches the
 * caller.
 */
package com.talvetra.android.mvvm.base.data.repository

import com.talvetra.android.mvvm.base.data.api.LoginRegisterApi
import com.talvetra.android.mvvm.base.data.api.mapper.toBindPhoneModel
import com.talvetra.android.mvvm.base.data.api.mapper.toLoginModel
import com.talvetra.android.mvvm.base.domain.model.MultiLoginModel
import com.talvetra.android.mvvm.base.domain.model.RequestBindPhoneModel
import com.talvetra.android.mvvm.base.domain.repository.LoginRepository
import com.talvetra.android.mvvm.base.domain.repository.MultiLoginParam
import com.talvetra.android.mvvm.base.domain.repository.RequestBindPhoneParam

class LoginRepositoryImpl(private val loginRegisterApi: LoginRegisterApi) : LoginRepository {

    override fun multiLogin(param: MultiLoginParam): MultiLoginModel {
        return loginRegisterApi.login(param).toLoginModel()
    }

    override fun requestBindPhone(param: RequestBindPhoneParam): RequestBindPhoneModel {
        return loginRegisterApi.sendBindPhoneCard(param).toBindPhoneModel()
    }
}
