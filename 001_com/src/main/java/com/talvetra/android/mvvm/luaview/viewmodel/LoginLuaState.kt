/*
 * Immutable view state holding one asynchronous result per login request, from multi-login through
 * account, verification-code and quick login, with each result starting as Uninitialized, plus a
 * few plain login values.
 */
package com.talvetra.android.mvvm.luaview.viewmodel

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Async as AsyncResult
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState as BaseState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.Uninitialized
import com.talvetra.android.mvvm.accountlogin.domain.model.AccountLoginModel
import com.talvetra.android.mvvm.base.domain.model.MultiLoginModel
import com.talvetra.android.mvvm.phonelogin.domain.model.GetVerificationCodeModel
import com.talvetra.android.mvvm.phonelogin.domain.model.VerifyCodeLoginModel
import com.talvetra.android.mvvm.quicklogin.domain.model.QuickLoginModel
import com.talvetra.android.mvvm.quicklogin.domain.model.VerifySdkTokenModel

/**
 * Because this is a data class, a view model can make each new state with copy, changing one
 * request field while the others keep their values. Every field has a default, so LoginLuaState()
 * is the starting state.
 */
data class LoginLuaState(
    val multiLoginRequest: AsyncResult<MultiLoginModel> = Uninitialized,
    val accountLoginRequest: AsyncResult<AccountLoginModel> = Uninitialized,
    val accountAutoLoginRequest: AsyncResult<AccountLoginModel> = Uninitialized,
    val getVerificationCodeRequest: AsyncResult<GetVerificationCodeModel> = Uninitialized,
    val verifyCodeLoginRequest: AsyncResult<VerifyCodeLoginModel> = Uninitialized,
    val verifySdkTokenRequest: AsyncResult<VerifySdkTokenModel> = Uninitialized,
    val quickLoginRequest: AsyncResult<QuickLoginModel> = Uninitialized,
    val loginThirdType: Int = 0,
    val loginWithoutPwdToken: String = "",
    val areaCode: String = "",
    val getSdkTokenFail: Boolean = false,
    val autoRegister: Int = 0
) : BaseState
