/*
 * Wraps a password change in a cold Flow. Collecting it calls PasswordRepository.changePwd once
 * and emits the result. If the request is None, collecting fails with NoParamException instead.
 * Nothing runs inside build itself, so repository errors reach the collector.
 */
package com.talvetra.android.mvvm.luaview.domain.interactor

import com.talvetra.android.mm.kobalt.domain.fx.None
import com.talvetra.android.mm.kobalt.domain.fx.Some
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.luaview.domain.repository.ChangePwdParams
import com.talvetra.android.mvvm.luaview.domain.repository.PasswordRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ChangePwdUseCase(dispatcher: CoroutineDispatcher, private val repository: PasswordRepository) :
    UseCaseExecution<Any, ChangePwdParams>(dispatcher) {

    override fun build(param: UseCaseRequest<ChangePwdParams>): Flow<Any> {
        // Both branches return a lazy flow builder. The None branch throws only when the flow is
        // collected, not when build returns.
        return when (param) {
            is None -> flow { throw NoParamException() }
            is Some -> flow { emit(repository.changePwd(param.value)) }
        }
    }

}
