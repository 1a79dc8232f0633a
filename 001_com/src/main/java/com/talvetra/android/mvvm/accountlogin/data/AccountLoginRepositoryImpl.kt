/*
 * Implements the repository by calling AccountLoginApi synchronously and mapping its response to a
 * model; exceptions from the request or from parsing pass straight through to the caller.
 */
package com.talvetra.android.mvvm.accountlogin.data

import com.talvetra.android.mvvm.accountlogin.api.AccountLoginApi
import com.talvetra.android.mvvm.accountlogin.api.mapper.toModel
import com.talvetra.android.mvvm.accountlogin.domain.model.AccountLoginModel
import com.talvetra.android.mvvm.accountlogin.domain.repository.AccountLoginParam
import com.talvetra.android.mvvm.accountlogin.domain.repository.AccountLoginRepository

class AccountLoginRepositoryImpl(
    private val accountLoginApi: AccountLoginApi
): AccountLoginRepository {

    override fun login(param: AccountLoginParam): AccountLoginModel =
        accountLoginApi.postLogin(param).toModel()

}
