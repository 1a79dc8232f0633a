/*
 * Wraps the repository's bind-phone request in a cold flow. Given a request, it emits exactly one
 * RequestBindPhoneModel per collection. Given none, the flow errors when collected.
 */
package com.talvetra.android.mvvm.base.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.None
import com.talvetra.android.mm.kobalt.domain.fx.Some
import com.talvetra.android.mvvm.base.domain.model.RequestBindPhoneModel
import com.talvetra.android.mvvm.base.domain.repository.LoginRepository
import com.talvetra.android.mvvm.base.domain.repository.RequestBindPhoneParam
import com.talvetra.android.mvvm.common.exception.NoParamException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RequestBindPhoneUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: LoginRepository
) : UseCaseExecution<RequestBindPhoneModel, RequestBindPhoneParam>(dispatcher) {

    override fun build(param: UseCaseRequest<RequestBindPhoneParam>): Flow<RequestBindPhoneModel> {
        // The None branch returns a flow that throws NoParamException when it is collected, not
        // when build is called. Callers therefore see the failure through the flow's error path
        // rather than as a thrown call.
        return when (param) {
            is None -> flow { throw NoParamException() }
            is Some -> flow {
                val requestParam = param.value
                val data = repository.requestBindPhone(requestParam)
                emit(data)
            }
        }
    }
}
