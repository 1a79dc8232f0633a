/*
 * Holds the progress and result of four password requests in one immutable state.
 */
package com.talvetra.android.mvvm.luaview.viewmodel

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Async as AsyncResult
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState as BaseState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.Uninitialized

/**
 * Each field starts Uninitialized and is replaced by copy, leaving the other requests untouched.
 */
data class ChangePasswordState( val setPwdRequest : AsyncResult<Boolean> = Uninitialized,
    val changePwdRequest : AsyncResult<Any> = Uninitialized,
    val forgetPwdRequest :AsyncResult<String> = Uninitialized,
    val thirdChangePwdRequest :AsyncResult<Boolean> = Uninitialized):BaseState
