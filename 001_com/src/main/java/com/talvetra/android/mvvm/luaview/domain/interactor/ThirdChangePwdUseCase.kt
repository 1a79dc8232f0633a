/*
 * Exposes the repository's thirdChangePwd call as a single-value Flow<Boolean> through the
 * UseCaseExecution base, which takes the dispatcher. A present parameter is unwrapped when build
 * runs and captured by a flow that emits the repository result once. An absent parameter yields a
 * flow that throws NoParamException.
 */
package com.talvetra.android.mvvm.luaview.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None as NoParam
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some as WithParam
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.luaview.domain.repository.PasswordRepository
import com.talvetra.android.mvvm.luaview.domain.repository.ThirdChangePwdParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ThirdChangePwdUseCase(dispatcher: CoroutineDispatcher, private val repository: PasswordRepository) : UseCaseExecution<Boolean, ThirdChangePwdParams>(dispatcher) {

    override fun build(param: UseCaseRequest<ThirdChangePwdParams>): Flow<Boolean> {

        return when (param) {
            is WithParam<ThirdChangePwdParams> -> {
                val params = param.value

                flow {

                    // The call is deferred until collection, so collecting the flow twice calls
                    // the repository twice.
                    emit(repository.thirdChangePwd(params))
                }
            }

            is NoParam -> {
                // The exception reaches the collector as a flow error rather than being thrown by
                // build itself.
                flow { throw NoParamException() }
            }
        }
    }
}
