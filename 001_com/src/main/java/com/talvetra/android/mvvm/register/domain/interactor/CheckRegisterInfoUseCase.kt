/*
 * Turns a CheckRegisterInfoParam request into a cold Flow that, when collected, asks
 * RegisterRepository to check the register info and emits the one CheckRegisterInfoModel it
 * returns. The dispatcher goes straight to the UseCaseExecution base class, and build picks its
 * branch from the request's runtime type.
 */
package com.talvetra.android.mvvm.register.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None as EmptyRequest
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some as ParamRequest
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.register.domain.model.CheckRegisterInfoModel
import com.talvetra.android.mvvm.register.domain.param.CheckRegisterInfoParam
import com.talvetra.android.mvvm.register.domain.param.RegisterRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CheckRegisterInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: RegisterRepository,
) : UseCaseExecution<CheckRegisterInfoModel, CheckRegisterInfoParam>(dispatcher) {
    /**
     * A missing parameter does not fail here. The error is moved into the flow, so the caller only
     * sees NoParamException when it collects.
     */
    override fun build(param: UseCaseRequest<CheckRegisterInfoParam>): Flow<CheckRegisterInfoModel> {
        return when (param) {
            is EmptyRequest -> flow {
                throw NoParamException()
            }
            is ParamRequest -> flow {
                emit(repository.checkRegisterInfo(param.value()))
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
