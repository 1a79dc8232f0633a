/*
 * A Koin definition that builds VerifySdkTokenUseCase. It fills both constructor arguments with
 * scope lookups keyed by the inferred parameter types.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.quicklogin.domain.interactor.VerifySdkTokenUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VerifySdkTokenUseCaseDefinition : Function2<Scope, DefinitionParameters, VerifySdkTokenUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifySdkTokenUseCase =
        VerifySdkTokenUseCase(
            scope.get(),
            scope.get()
        )
}
