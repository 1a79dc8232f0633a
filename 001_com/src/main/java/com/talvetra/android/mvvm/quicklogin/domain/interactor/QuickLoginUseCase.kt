/*
 * Wraps a quick-login request in a cold Flow. A missing parameter gives a flow that fails with
 * NoParamException once collected. A present one gives a flow that emits the single
 * QuickLoginModel returned by LoginRepository.quickLogin. The dispatcher is only handed on to
 * UseCaseExecution.
 */
package com.talvetra.android.mvvm.quicklogin.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.quicklogin.domain.repository.LoginRepository
import com.talvetra.android.mvvm.quicklogin.domain.repository.QuickLoginParam
import com.talvetra.android.mvvm.quicklogin.domain.model.QuickLoginModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The repository is the only source of results; this class adds only the None check.
 */
class QuickLoginUseCase(dispatcher: CoroutineDispatcher, private val repository: LoginRepository) :
    UseCaseExecution<QuickLoginModel, QuickLoginParam>(
        dispatcher
    ) {
    /**
     * Nothing runs here: building the flow starts no work, so an error can only show up when the
     * flow is collected.
     */
    override fun build(param: UseCaseRequest<QuickLoginParam>): Flow<QuickLoginModel> {
        return when (param) {
            is None -> {
                // The throw sits inside the flow builder, so the collector gets the error instead
                // of the caller of build.
                flow { throw NoParamException() }
            }
            is Some -> {
                flow {
                    // quickLogin is a plain, non-suspending call. Its return value is the one and
                    // only emission, and anything it throws ends the flow with that error.
                    emit(repository.quickLogin(param.value))
                }
            }
        }
    }
}
