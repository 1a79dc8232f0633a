package com.talvetra.android.mvvm.luaview.data

import com.talvetra.android.login.api.LoginApi
import com.talvetra.android.mvvm.luaview.domain.repository.SetPwdParams
import com.talvetra.android.mvvm.luaview.domain.repository.SetPwdRepository

class SetPasswordRepositoryImpl : SetPwdRepository {
    /**
     * The return type is inferred from setUserPassword and must stay Boolean to satisfy
     * SetPwdRepository.
     */
    override fun setPwd(setPwdParams: SetPwdParams) = LoginApi.getInstance().setUserPassword(setPwdParams.type, setPwdParams.newPwd, setPwdParams.userSession)
}
