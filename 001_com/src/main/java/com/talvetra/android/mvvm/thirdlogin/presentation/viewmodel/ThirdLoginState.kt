/*
 * Holds the UI state of the third-party login screen: two Async request slots, both starting
 * Uninitialized, which ThirdLoginViewModel replaces through copy as the login and phone-binding
 * requests progress.
 */
package com.talvetra.android.mvvm.thirdlogin.presentation.viewmodel

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Async
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState as BaseState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.Uninitialized
import com.talvetra.android.mvvm.base.domain.model.RequestBindPhoneModel
import com.talvetra.android.mvvm.thirdlogin.domain.result.ThirdLoginModel

data class ThirdLoginState(
    val thirdLoginRequest: Async<ThirdLoginModel> = Uninitialized,
    val requestBindPhoneRequest: Async<RequestBindPhoneModel> = Uninitialized
) : BaseState
