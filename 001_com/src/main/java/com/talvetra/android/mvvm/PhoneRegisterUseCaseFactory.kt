/*
 * Koin definition that builds a PhoneRegisterUseCase from two scope-resolved dependencies;
 * whatever definition parameters the caller supplies are not read.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.register.domain.interactor.PhoneRegisterUseCase
import org.koin.core.scope.Scope

internal object PhoneRegisterUseCaseFactory : Function2<Scope, DefinitionParameters, PhoneRegisterUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PhoneRegisterUseCase {
        return PhoneRegisterUseCase(scope.get(), scope.get())
    }
}
