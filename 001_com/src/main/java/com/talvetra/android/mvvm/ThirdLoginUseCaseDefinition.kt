/*
 * A Koin definition that builds ThirdLoginUseCase. Both constructor arguments are resolved from
 * the current scope by the types inferred from their positions.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.thirdlogin.domain.interactor.ThirdLoginUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ThirdLoginUseCaseDefinition : Function2<Scope, DefinitionParameters, ThirdLoginUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ThirdLoginUseCase =
        ThirdLoginUseCase(
            scope.get(),
            scope.get()
        )
}
