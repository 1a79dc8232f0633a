/*
 * Wraps the synchronous ThirdLoginRepository login call as a use case, handing the dispatcher to
 * the UseCaseExecution base. build takes the request wrapper and returns a single-item flow. When
 * no parameter is present, the flow fails with NoParamException on collection. When a parameter is
 * present, the flow emits the ThirdLoginModel returned by repository.login.
 */
package com.talvetra.android.mvvm.thirdlogin.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None as NoParamRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some as ParamRequest
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.thirdlogin.domain.repository.ThirdLoginParam
import com.talvetra.android.mvvm.thirdlogin.domain.repository.ThirdLoginRepository
import com.talvetra.android.mvvm.thirdlogin.domain.result.ThirdLoginModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ThirdLoginUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: ThirdLoginRepository
) : UseCaseExecution<ThirdLoginModel, ThirdLoginParam>(dispatcher) {

    override fun build(param: UseCaseRequest<ThirdLoginParam>): Flow<ThirdLoginModel> {
        // Both branches are cold flows, so neither the exception nor the login call runs until the
        // flow is collected.
        return when(param) {
            is NoParamRequest -> flow { throw NoParamException() }
            is ParamRequest -> flow { emit(repository.login(param.param)) }
        }
    }
}
