/*
 * Turns a register-check response into a domain model, taking only the success flag from the
 * server and echoing name, birthday and sex back from the request.
 */
package com.talvetra.android.mvvm.register.data.api.mapper

import com.talvetra.android.mvvm.register.data.api.response.CheckRegisterResponse
import com.talvetra.android.mvvm.register.domain.model.CheckRegisterInfoModel
import com.talvetra.android.mvvm.register.domain.param.CheckRegisterInfoParam

fun CheckRegisterResponse.toModel(param: CheckRegisterInfoParam): CheckRegisterInfoModel {
    return CheckRegisterInfoModel(
            success,
            param.registerName,
            param.registerBirthday,
            param.registerSex
    )
}
