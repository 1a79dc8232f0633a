/*
 * Implements RegisterRepository by sending each of the three requests through RegisterApi and
 * mapping the raw reply to its domain model with the matching toModel extension. The same param is
 * passed to both the API and the mapper, so request fields can be copied into the result. Each
 * method returns the mapped value directly, and exceptions from the API or the mappers reach the
 * caller.
 */
package com.talvetra.android.mvvm.register.data.repository

import com.talvetra.android.mvvm.register.data.api.RegisterApi
import com.talvetra.android.mvvm.register.data.api.mapper.toModel
import com.talvetra.android.mvvm.register.domain.model.CheckRegisterInfoModel
import com.talvetra.android.mvvm.register.domain.model.PhoneRegisterModel
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel
import com.talvetra.android.mvvm.register.domain.param.CheckRegisterInfoParam
import com.talvetra.android.mvvm.register.domain.param.PhoneRegisterParam
import com.talvetra.android.mvvm.register.domain.param.RegisterRepository
import com.talvetra.android.mvvm.register.domain.param.ThirdRegisterParam

class RegisterRepositoryImpl(private val registerApi: RegisterApi) : RegisterRepository {

    override fun checkRegisterInfo(param: CheckRegisterInfoParam): CheckRegisterInfoModel {
        return registerApi.checkRegisterInfo(param).toModel(param)
    }

    override fun registerByPhone(param: PhoneRegisterParam): PhoneRegisterModel {
        // Throws ResultNotMatchException from the mapper when momoId or session is empty.
        return registerApi.registerByPhone(param).toModel(param)
    }

    override fun registerByThird(param: ThirdRegisterParam): ThirdRegisterModel {
        return registerApi.registerByThird(param).toModel(param)
    }
}
