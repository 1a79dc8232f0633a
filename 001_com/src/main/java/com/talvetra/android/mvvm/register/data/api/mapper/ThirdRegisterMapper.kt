/*
 * Converts a third-party registration response into a ThirdRegisterModel, rejecting it the same
 * way as the phone mapper when momoId or session is empty, and merges server fields with the
 * register type and third user id from the request.
 */
package com.talvetra.android.mvvm.register.data.api.mapper

import com.talvetra.android.mvvm.register.data.api.response.ThirdRegisterResponse
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel
import com.talvetra.android.mvvm.register.domain.param.ThirdRegisterParam
import com.talvetra.momo.exception.ResultNotMatchException

fun ThirdRegisterResponse.toModel(param: ThirdRegisterParam): ThirdRegisterModel {
    // A response without account id or session cannot be used
    if (momoId.isEmpty() || session.isEmpty()) {
        throw ResultNotMatchException()
    }
    // With a null profile, name, birthday and sex become empty strings and age becomes 0, while
    // thirdUserId and bindPhoneGoto pass through and may stay null.
    return ThirdRegisterModel(
            momoId = momoId,
            session = session,
            loadImageId = avatars?.get(0) ?: "",
            thirdRegisterType = param.thirdRegisterType,
            registerName = profile?.optString("name") ?: "",
            registerBirthday = profile?.optString("birthday") ?: "",
            registerSex = profile?.optString("sex") ?: "",
            registerAge = profile?.optInt("age") ?: 0,
            isNewUser = isNewUser,
            thirdUserId = param.thirdUserId,
            bindPhoneGoto = bindPhoneGoto
    )
}
