/*
 * State for SDK-token verification: the result of the verification request, which starts as
 * Uninitialized, and a flag that is set when no SDK token could be obtained.
 */
package com.talvetra.android.mvvm.luaview.viewmodel

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Async as AsyncResult
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState as BaseState
import com.talvetra.android.mm.kobalt.presentation.viewmodel.Uninitialized
import com.talvetra.android.mvvm.quicklogin.domain.model.VerifySdkTokenModel

data class RegisterBindLuaState(
    val verifyBindSdkTokenRequest: AsyncResult<VerifySdkTokenModel> = Uninitialized,
    val getSdkTokenFail: Boolean = false
) : BaseState
