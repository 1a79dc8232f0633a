/*
 * Domain contract for a blocking account login that returns the model.
 */
package com.talvetra.android.mvvm.accountlogin.domain.repository

import com.talvetra.android.mvvm.accountlogin.domain.model.AccountLoginModel

interface AccountLoginRepository {
    fun login(param: AccountLoginParam): AccountLoginModel
}
