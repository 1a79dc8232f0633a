/*
 * Declares the password operations used by ChangePwdUseCase and ForgetPwdUseCase, which
 * PasswordRepositoryImpl implements.
 */
package com.talvetra.android.mvvm.luaview.domain.repository

internal interface PasswordRepository {

    fun changePwd(changePwdParams: ChangePwdParams): Any

    fun forgetPwd(forgetPwdParams: ForgetPwdParams): String

    fun thirdChangePwd(thirdChangePwdParams: ThirdChangePwdParams): Boolean

}
