/*
 * A Koin definition that builds RequestBindPhoneUseCase from two dependencies.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.base.domain.interactor.RequestBindPhoneUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RequestBindPhoneUseCaseDefinition : Function2<Scope, DefinitionParameters, RequestBindPhoneUseCase> {
    /**
     * Each scope.get() resolves the type Kotlin infers from its constructor position. A missing
     * declaration makes creation fail when the object is first requested.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RequestBindPhoneUseCase =
        RequestBindPhoneUseCase(
            scope.get(),
            scope.get()
        )
}
