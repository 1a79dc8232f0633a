/*
 * Wraps the repository login in a Flow for UseCaseExecution, which receives the dispatcher. A
 * request without a parameter yields a flow that fails with NoParamException once it is collected.
 * A request with a parameter yields a flow that emits the single login result.
 */
package com.talvetra.android.mvvm.accountlogin.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.None as NoParamRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some as ParamRequest
import com.talvetra.android.mvvm.accountlogin.domain.model.AccountLoginModel
import com.talvetra.android.mvvm.accountlogin.domain.repository.AccountLoginParam
import com.talvetra.android.mvvm.accountlogin.domain.repository.AccountLoginRepository
import com.talvetra.android.mvvm.common.exception.NoParamException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AccountLoginUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: AccountLoginRepository
) : UseCaseExecution<AccountLoginModel, AccountLoginParam>(dispatcher) {


    override fun build(param: UseCaseRequest<AccountLoginParam>): Flow<AccountLoginModel> =
        when (param) {
            is NoParamRequest -> flow { throw NoParamException() }
            is ParamRequest -> {
                val loginParam = param.value
                // The network call runs only when the flow is collected, and each new collection
                // logs in again.
                flow { emit(repository.login(loginParam)) }
            }
        }

}
