/*
 * Declares the two plain, non-suspending login calls that the use cases run inside their flows.
 */
package com.talvetra.android.mvvm.base.domain.repository

import com.talvetra.android.mvvm.base.domain.model.MultiLoginModel
import com.talvetra.android.mvvm.base.domain.model.RequestBindPhoneModel

interface LoginRepository {

    fun multiLogin(param: MultiLoginParam): MultiLoginModel

    fun requestBindPhone(param: RequestBindPhoneParam): RequestBindPhoneModel
}
