/*
 * Turns an optional multi-login request into a cold flow that calls the login repository once per
 * collection and emits that single result. A missing request gives a flow that fails instead.
 */
package com.talvetra.android.mvvm.base.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.None
import com.talvetra.android.mm.kobalt.domain.fx.Some
import com.talvetra.android.mvvm.base.domain.model.MultiLoginModel
import com.talvetra.android.mvvm.base.domain.repository.LoginRepository
import com.talvetra.android.mvvm.base.domain.repository.MultiLoginParam
import com.talvetra.android.mvvm.common.exception.NoParamException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MultiLoginUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: LoginRepository
) : UseCaseExecution<MultiLoginModel, MultiLoginParam>(dispatcher) {

    override fun build(param: UseCaseRequest<MultiLoginParam>): Flow<MultiLoginModel> {
        // Both branches build cold flows, so nothing runs here. The NoParamException or the
        // repository call happens only when a collector starts, and it repeats on every
        // collection.
        return when (param) {
            is None -> flow { throw NoParamException() }
            is Some -> flow {
                val requestParam = param.value
                val data = repository.multiLogin(requestParam)
                emit(data)
            }
        }
    }
}
