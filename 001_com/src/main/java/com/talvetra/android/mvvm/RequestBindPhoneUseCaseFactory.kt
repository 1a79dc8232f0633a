/*
 * Koin definition that builds a RequestBindPhoneUseCase, resolving both constructor arguments from
 * the scope by type; definition parameters are ignored.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.base.domain.interactor.RequestBindPhoneUseCase
import org.koin.core.scope.Scope

internal object RequestBindPhoneUseCaseFactory : Function2<Scope, DefinitionParameters, RequestBindPhoneUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RequestBindPhoneUseCase {
        return RequestBindPhoneUseCase(scope.get(), scope.get())
    }
}
