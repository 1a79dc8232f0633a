/*
 * Wraps a phone registration call to RegisterRepository in a Flow of PhoneRegisterModel, and hands
 * the dispatcher to the UseCaseExecution base class.
 */
package com.talvetra.android.mvvm.register.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None as EmptyRequest
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some as ParamRequest
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.register.domain.model.PhoneRegisterModel
import com.talvetra.android.mvvm.register.domain.param.PhoneRegisterParam
import com.talvetra.android.mvvm.register.domain.param.RegisterRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PhoneRegisterUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: RegisterRepository,
) : UseCaseExecution<PhoneRegisterModel, PhoneRegisterParam>(dispatcher) {
    override fun build(param: UseCaseRequest<PhoneRegisterParam>): Flow<PhoneRegisterModel> {
        return when (param) {
            is EmptyRequest -> flow {
                // This is thrown inside the flow builder, so it surfaces only when the returned
                // flow is collected, not when build returns.
                throw NoParamException()
            }
            is ParamRequest -> flow {
                // The repository call runs once per collection, so each collection calls
                // registerByPhone again and emits its single result.
                emit(repository.registerByPhone(param.value()))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
