/*
 * Wraps one repository password-setting call as a cold Flow<Boolean> for the UseCaseExecution
 * base, which receives the dispatcher. When a parameter is present, build unwraps it and emits the
 * repository result once. Without one, the returned flow fails with NoParamException.
 */
package com.talvetra.android.mvvm.luaview.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None as NoParam
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some as WithParam
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.luaview.domain.repository.SetPwdParams
import com.talvetra.android.mvvm.luaview.domain.repository.SetPwdRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetPwdUseCase(dispatcher: CoroutineDispatcher, private val repository: SetPwdRepository) : UseCaseExecution<Boolean, SetPwdParams>(dispatcher) {


    override fun build(param: UseCaseRequest<SetPwdParams>): Flow<Boolean> {

        return when (param) {
            is WithParam<SetPwdParams> -> {
                val params = param.value

                // The flow is cold, so setPwd runs only when the flow is collected, and again on
                // each new collection.
                flow {

                    emit(repository.setPwd(params))
                }
            }

            is NoParam -> {
                // The exception is thrown inside the flow, so build returns normally and the error
                // reaches the collector.
                flow { throw NoParamException() }
            }
        }
    }
}
