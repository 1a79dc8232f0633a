/*
 * Starts four password requests and records each one's progress in ChangePasswordState. Each
 * public method reads the current state and returns early while its own field is loading, so
 * repeated calls send no second request. Otherwise it builds parameters, two of them with the
 * current user's session, runs its use case through execute and copies each reported value into
 * that field alone.
 */
package com.talvetra.android.mvvm.luaview.viewmodel

import com.talvetra.android.mm.kobalt.domain.fx.RequestFactory
import com.talvetra.android.mm.kobalt.presentation.viewmodel.KobaltViewModel as BaseViewModel
import com.talvetra.android.mm.kobalt.presentation.viewmodel.LoadingState
import com.talvetra.android.mvvm.luaview.domain.interactor.ChangePwdUseCase
import com.talvetra.android.mvvm.luaview.domain.interactor.ForgetPwdUseCase
import com.talvetra.android.mvvm.luaview.domain.interactor.SetPwdUseCase
import com.talvetra.android.mvvm.luaview.domain.interactor.ThirdChangePwdUseCase
import com.talvetra.android.mvvm.luaview.domain.repository.ChangePwdParams
import com.talvetra.android.mvvm.luaview.domain.repository.ForgetPwdParams
import com.talvetra.android.mvvm.luaview.domain.repository.SetPwdParams
import com.talvetra.android.mvvm.luaview.domain.repository.ThirdChangePwdParams
import com.talvetra.moarch.account.AccountKit

internal class ChangePasswordViewModel(
    state: ChangePasswordState,
    private val setPwdUseCase: SetPwdUseCase,
    private val changePwdUseCase: ChangePwdUseCase,
    private val forgetPwdUseCase: ForgetPwdUseCase,
    private val thirdChangePwdUseCase: ThirdChangePwdUseCase
): BaseViewModel<ChangePasswordState>(state) {

    fun forgetPassword() {
        withState {
            // Only this request's field is checked, so the other three requests may run at the
            // same time.
            if (it.forgetPwdRequest is LoadingState){
                return@withState
            }

            // Inside the reducer, it is the async value reported by execute, not the state read
            // above.
            execute(forgetPwdUseCase, RequestFactory.create(ForgetPwdParams())){
                copy(
                    forgetPwdRequest = it
                )
            }

        }
    }

    fun thirdChangePassword(type: Int, newPwd: String, thirdId:String) {
        withState {
            if (it.thirdChangePwdRequest is LoadingState){
                return@withState
            }
            val m = AccountKit.getAccountManager()
            // With no signed-in user the session becomes an empty string, and the request is still
            // sent.
            val session = m.currentUser?.session ?: ""
            execute(thirdChangePwdUseCase, RequestFactory.create(ThirdChangePwdParams(type, newPwd, thirdId, session))){
                copy(
                    thirdChangePwdRequest = it
                )
            }

        }
    }

    fun setPassword(pwd: String, type: String) {
        withState {
            if (it.setPwdRequest is LoadingState){
                return@withState
            }
            val m = AccountKit.getAccountManager()
            val session = m.currentUser?.session ?: ""
            // The params take type before pwd, the reverse of this method's own argument order.
            execute(setPwdUseCase, RequestFactory.create(SetPwdParams(type, pwd, session))){
                copy(
                    setPwdRequest = it
                )
            }

        }
    }

    fun changePassword(oldPwd: String, newPwd: String, token: String) {
        withState {
            if (it.changePwdRequest is LoadingState){
                return@withState
            }
            // Unlike setPassword and thirdChangePassword, no session is added here; the caller
            // supplies the token instead.
            execute(changePwdUseCase, RequestFactory.create(ChangePwdParams(oldPwd, newPwd, token))){
                copy(
                    changePwdRequest = it
                )
            }

        }
    }
}
