/*
 * Koin definition that builds a ThirdChangePwdUseCase from two dependencies, each resolved out of
 * the scope by its constructor parameter's declared type.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.luaview.domain.interactor.ThirdChangePwdUseCase
import org.koin.core.scope.Scope

internal object ThirdChangePwdUseCaseFactory : Function2<Scope, DefinitionParameters, ThirdChangePwdUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ThirdChangePwdUseCase {
        return ThirdChangePwdUseCase(scope.get(), scope.get())
    }

}
