/*
 * Koin definition that builds a CheckRegisterInfoUseCase from two dependencies resolved out of the
 * scope by constructor type; any definition parameters are ignored.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.register.domain.interactor.CheckRegisterInfoUseCase
import org.koin.core.scope.Scope

internal object CheckRegisterInfoUseCaseFactory : Function2<Scope, DefinitionParameters, CheckRegisterInfoUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CheckRegisterInfoUseCase {
        return CheckRegisterInfoUseCase(scope.get(), scope.get())
    }

}
