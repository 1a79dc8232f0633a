/*
 * Declares the two synchronous backend calls that the use cases run inside flow builders.
 */
package com.talvetra.android.mvvm.quicklogin.domain.repository

import com.talvetra.android.mvvm.quicklogin.domain.model.QuickLoginModel
import com.talvetra.android.mvvm.quicklogin.domain.model.VerifySdkTokenModel

interface LoginRepository {
    fun verifySdkToken(verifySdkTokenParam: VerifySdkTokenParam): VerifySdkTokenModel

    /**
     * Called once per collection of the quick-login flow.
     */
    fun quickLogin(param: QuickLoginParam): QuickLoginModel
}
