/*
 * Implements the domain repository on top of ThirdLoginApi, returning a ThirdLoginModel.
 */
package com.talvetra.android.mvvm.thirdlogin.data.repository

import com.talvetra.android.mvvm.thirdlogin.data.api.ThirdLoginApi
import com.talvetra.android.mvvm.thirdlogin.data.api.mapper.toModel
import com.talvetra.android.mvvm.thirdlogin.domain.repository.ThirdLoginParam
import com.talvetra.android.mvvm.thirdlogin.domain.result.ThirdLoginModel

class ThirdLoginRepository(private val thirdLoginApi: ThirdLoginApi) :
    com.talvetra.android.mvvm.thirdlogin.domain.repository.ThirdLoginRepository {

    /**
     * Exceptions from the network call reach the caller unchanged, and the same param supplies the
     * login type to the mapper.
     */
    override fun login(param: ThirdLoginParam): ThirdLoginModel {
        return thirdLoginApi.login(param).toModel(param)
    }

}
