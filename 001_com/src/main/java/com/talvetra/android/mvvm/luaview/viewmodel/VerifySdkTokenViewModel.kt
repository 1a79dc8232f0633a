/*
 * Verifies an SDK token into RegisterBindLuaState. updateParams registers this object on a
 * QuickLoginHelper and starts its auth. The helper's callbacks then either run the verify use
 * case, storing its result in verifyBindSdkTokenRequest, or set getSdkTokenFail. After detach the
 * helper is gone, so later updateParams calls only store params.
 */
package com.talvetra.android.mvvm.luaview.viewmodel

import com.talvetra.android.mm.kobalt.domain.fx.RequestFactory
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModel as BaseViewModel
import com.talvetra.android.mvvm.common.utils.QuickLoginHelper
import com.talvetra.android.mvvm.common.utils.QuickLoginHelper.LoginListener
import com.talvetra.android.mvvm.quicklogin.domain.interactor.VerifySdkTokenUseCase
import com.talvetra.android.mvvm.quicklogin.domain.repository.VerifySdkTokenParam

class VerifySdkTokenViewModel(
    state: RegisterBindLuaState,
    private val verifySdkTokenUseCase: VerifySdkTokenUseCase
) : BaseViewModel<RegisterBindLuaState>(state), LoginListener {

    private var sdkTokenMonitor: QuickLoginHelper? = QuickLoginHelper()
    /**
     * This is read when onLoginSuccess fires, not when auth starts, so the request gets the latest
     * updateParams value. A null value is passed through unchanged.
     */
    private var params: Map<String, String>? = null

    fun detach() {
        sdkTokenMonitor?.removeLoginListener(this)
        // With the helper set to null, every later ?. call in this class does nothing, so no
        // further callbacks are registered or started.
        sdkTokenMonitor = null
    }

    override fun onLoginFailed(errorCode: String) {
        setState { copy(getSdkTokenFail = true) }
    }

    override fun onLoginSuccess(sdkToken: String, accessCode: String, sdkSource: String) {
        withState {
            execute(
                verifySdkTokenUseCase, RequestFactory.create(
                    VerifySdkTokenParam(
                        sdkToken,
                        accessCode,
                        sdkSource,
                        params
                    )
                ), {
                    copy(verifyBindSdkTokenRequest = it)
                }
            )
        }
    }

    fun updateParams(params: Map<String, String>?) {
        this.params = params
        // re-register so the listener is attached only once before starting auth
        sdkTokenMonitor?.removeLoginListener(this)
        sdkTokenMonitor?.addLoginListener(this)
        sdkTokenMonitor?.startLoginAuth()
    }

}
