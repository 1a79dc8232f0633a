/*
 * Koin definition that builds a ChangePwdUseCase from two scope-resolved dependencies, each looked
 * up by the type its constructor parameter declares.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.luaview.domain.interactor.ChangePwdUseCase
import org.koin.core.scope.Scope

internal object ChangePwdUseCaseFactory : Function2<Scope, DefinitionParameters, ChangePwdUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangePwdUseCase {
        return ChangePwdUseCase(scope.get(), scope.get())
    }
}
