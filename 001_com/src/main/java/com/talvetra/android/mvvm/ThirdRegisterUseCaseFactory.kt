/*
 * Koin definition that builds a ThirdRegisterUseCase from two scope-resolved dependencies, looked
 * up by declared constructor types; parameters go unused.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.register.domain.interactor.ThirdRegisterUseCase
import org.koin.core.scope.Scope

internal object ThirdRegisterUseCaseFactory : Function2<Scope, DefinitionParameters, ThirdRegisterUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ThirdRegisterUseCase {
        return ThirdRegisterUseCase(scope.get(), scope.get())
    }

}
