/*
 * Implements LoginRepository by calling QuickLoginApi and mapping each response to its domain
 * model through the toModel extensions. Nothing is caught, so network and parsing exceptions reach
 * the caller, and mapping runs only on success. Both methods return the mapped result directly, so
 * they wait for the API call to finish.
 */
package com.talvetra.android.mvvm.quicklogin.data.repository

import com.talvetra.android.mvvm.quicklogin.data.api.QuickLoginApi
import com.talvetra.android.mvvm.quicklogin.data.api.mapper.toModel
import com.talvetra.android.mvvm.quicklogin.domain.repository.LoginRepository
import com.talvetra.android.mvvm.quicklogin.domain.repository.QuickLoginParam
import com.talvetra.android.mvvm.quicklogin.domain.repository.VerifySdkTokenParam
import com.talvetra.android.mvvm.quicklogin.domain.model.QuickLoginModel
import com.talvetra.android.mvvm.quicklogin.domain.model.VerifySdkTokenModel

class QuickLoginRepositoryImpl(
    private val quickLoginApi: QuickLoginApi
) : LoginRepository {
    override fun quickLogin(param: QuickLoginParam): QuickLoginModel {
        return quickLoginApi.login(param).toModel()
    }

    override fun verifySdkToken(param: VerifySdkTokenParam): VerifySdkTokenModel {
        return quickLoginApi.verifySdkToken(param).toModel()
    }
}
