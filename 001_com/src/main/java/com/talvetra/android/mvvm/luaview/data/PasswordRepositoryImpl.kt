package com.talvetra.android.mvvm.luaview.data

import com.talvetra.android.login.api.LoginApi
import com.talvetra.android.mvvm.luaview.domain.repository.ChangePwdParams
import com.talvetra.android.mvvm.luaview.domain.repository.ForgetPwdParams
import com.talvetra.android.mvvm.luaview.domain.repository.PasswordRepository
import com.talvetra.android.mvvm.luaview.domain.repository.ThirdChangePwdParams

internal class PasswordRepositoryImpl : PasswordRepository {

    /**
     * The returned object carries no data. Callers learn only that setPassword returned without
     * throwing.
     */
    override fun changePwd(changePwdParams: ChangePwdParams): Any {
        LoginApi.getInstance().setPassword(changePwdParams.oldPwd, changePwdParams.newPwd, changePwdParams.token)
        return Any()
    }

    override fun forgetPwd(forgetPwdParams: ForgetPwdParams): String {
        // The goto is always requested for the password change source
        return LoginApi.getInstance().getForgetPasswordGoto("change_password")
    }

    /**
     * Returns setThirdPartyPassword's result as is. Arguments go in the order type, password,
     * thirdId, session, so they must keep that order.
     */
    override fun thirdChangePwd(thirdChangePwdParams: ThirdChangePwdParams): Boolean {
        return LoginApi.getInstance()
            .setThirdPartyPassword(
                thirdChangePwdParams.type,
                thirdChangePwdParams.password,
                thirdChangePwdParams.thirdId,
                thirdChangePwdParams.session
            )
    }
}
