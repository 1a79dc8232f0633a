/*
 * Has the same shape as the phone registration use case, but builds a Flow that calls
 * registerByThird and emits one ThirdRegisterModel.
 */
package com.talvetra.android.mvvm.register.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None as EmptyRequest
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some as ParamRequest
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.register.domain.model.ThirdRegisterModel
import com.talvetra.android.mvvm.register.domain.param.ThirdRegisterParam
import com.talvetra.android.mvvm.register.domain.param.RegisterRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ThirdRegisterUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: RegisterRepository,
) : UseCaseExecution<ThirdRegisterModel, ThirdRegisterParam>(dispatcher) {
    override fun build(param: UseCaseRequest<ThirdRegisterParam>): Flow<ThirdRegisterModel> {
        // Any UseCaseRequest that is neither None nor Some falls to the else branch. Unlike the
        // missing-parameter case, that branch throws at once when build is called rather than
        // inside a flow.
        return when (param) {
            is EmptyRequest -> flow {
                throw NoParamException()
            }
            is ParamRequest -> flow {
                // Nothing is sent to the repository until the flow is collected, and a repository
                // exception propagates to the collector.
                emit(repository.registerByThird(param.value()))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
