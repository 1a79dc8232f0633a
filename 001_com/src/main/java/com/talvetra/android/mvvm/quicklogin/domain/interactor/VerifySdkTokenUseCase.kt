/*
 * Checks a third-party one-tap login SDK token by wrapping LoginRepository.verifySdkToken in a
 * cold Flow. It follows the same pattern as the quick-login use case. An absent request yields a
 * flow that errors with NoParamException on collection. A present one yields a flow that emits
 * exactly one VerifySdkTokenModel.
 */
package com.talvetra.android.mvvm.quicklogin.domain.interactor

import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import com.talvetra.android.mm.kobalt.domain.fx.None
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.fx.Some
import com.talvetra.android.mvvm.common.exception.NoParamException
import com.talvetra.android.mvvm.quicklogin.domain.repository.LoginRepository
import com.talvetra.android.mvvm.quicklogin.domain.repository.VerifySdkTokenParam
import com.talvetra.android.mvvm.quicklogin.domain.model.VerifySdkTokenModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 第三方一键登录 校验token useCase
 */

class VerifySdkTokenUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: LoginRepository
) : UseCaseExecution<VerifySdkTokenModel, VerifySdkTokenParam>(
    dispatcher
) {
    /**
     * The when covers None and Some. Each branch returns a flow, so no repository work happens
     * until something collects the result.
     */
    override fun build(param: UseCaseRequest<VerifySdkTokenParam>): Flow<VerifySdkTokenModel> {
        return when (param) {
            is None -> {
                // Failing inside the flow, not here, keeps errors on the same path as repository
                // failures: both reach the collector.
                flow { throw NoParamException() }
            }
            is Some -> {
                flow {
                    // The param is passed through unchanged, including its default appId. An
                    // exception from the repository call ends the flow without any emission.
                    emit(repository.verifySdkToken(param.value))
                }
            }
        }
    }

}
