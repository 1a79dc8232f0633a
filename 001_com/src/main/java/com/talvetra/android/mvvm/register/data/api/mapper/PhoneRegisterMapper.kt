/*
 * Converts a phone registration response into a PhoneRegisterModel, throwing
 * ResultNotMatchException when the account id or session is empty, and adds the register type from
 * the request.
 */
package com.talvetra.android.mvvm.register.data.api.mapper

import com.talvetra.android.mvvm.register.data.api.response.PhoneRegisterResponse
import com.talvetra.android.mvvm.register.domain.model.PhoneRegisterModel
import com.talvetra.android.mvvm.register.domain.param.PhoneRegisterParam
import com.talvetra.momo.exception.ResultNotMatchException

fun PhoneRegisterResponse.toModel(param: PhoneRegisterParam): PhoneRegisterModel {
    // A response without account id or session cannot be used
    if (momoId.isEmpty() || session.isEmpty()) {
        throw ResultNotMatchException()
    }
    // A null avatars or profile falls back to an empty string and age 0, so these model fields are
    // never null.
    return PhoneRegisterModel(
            momoId = momoId,
            session = session,
            registerType = param.registerType,
            loadImageId = avatars?.get(0) ?: "",
            registerSex = profile?.optString("sex") ?: "",
            registerAge = profile?.optInt("age") ?: 0,
            isNewUser = isNewUser
    )
}
