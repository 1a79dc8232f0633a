/*
 * Turns a verification-code request into a cold Flow that calls the phone login repository and
 * emits its one result. An absent request yields a flow that fails with NoParamException, and the
 * dispatcher is just passed on to the UseCaseExecution superclass.
 */
package com.talvetra.android.mvvm.phonelogin.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None as EmptyRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some as ParamRequest
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.phonelogin.domain.model.GetVerificationCodeModel
import com.talvetra.android.mvvm.phonelogin.domain.repository.GetVerificationCodeParam
import com.talvetra.android.mvvm.phonelogin.domain.repository.PhoneLoginRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetVerificationCodeUseCase(dispatcher: CoroutineDispatcher, private val repository: PhoneLoginRepository):
    UseCaseExecution<GetVerificationCodeModel, GetVerificationCodeParam>(dispatcher) {

    override fun build(param: UseCaseRequest<GetVerificationCodeParam>): Flow<GetVerificationCodeModel> {
        return when (param) {
            is EmptyRequest -> flow<GetVerificationCodeModel> { throw NoParamException() }
            is ParamRequest -> flow {
                // This runs on each collection, so every collector sends a new request.
                emit(repository.getVerificationCode(param.param))
            }
        }
    }
}
