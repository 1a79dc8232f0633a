/*
 * Wraps the code-login step as a cold Flow. Given a VerifyCodeLoginParam, it asks the phone login
 * repository to verify the code and emits the resulting VerifyCodeLoginModel once. A missing
 * request fails on collection with NoParamException, the same way as the verification-code use
 * case.
 */
package com.talvetra.android.mvvm.phonelogin.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None as EmptyRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some as ParamRequest
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.phonelogin.domain.model.VerifyCodeLoginModel
import com.talvetra.android.mvvm.phonelogin.domain.repository.PhoneLoginRepository
import com.talvetra.android.mvvm.phonelogin.domain.repository.VerifyCodeLoginParam
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VerifyCodeLoginUseCase(dispatcher: CoroutineDispatcher, private val repository: PhoneLoginRepository):
    UseCaseExecution<VerifyCodeLoginModel, VerifyCodeLoginParam>(dispatcher) {

    override fun build(param: UseCaseRequest<VerifyCodeLoginParam>): Flow<VerifyCodeLoginModel> {
        return when (param) {
            is EmptyRequest -> flow<VerifyCodeLoginModel> { throw NoParamException() }
            is ParamRequest -> flow {
                // A repository exception reaches the collector as the flow's failure.
                emit(repository.verifyCodeLogin(param.param))
            }
        }
    }

}
