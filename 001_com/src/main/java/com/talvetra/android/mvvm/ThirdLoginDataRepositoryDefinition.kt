/*
 * Builds the data-layer ThirdLoginRepository, which the module binds under the domain-layer
 * ThirdLoginRepository type. Its one dependency comes from the scope by type.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.thirdlogin.data.repository.ThirdLoginRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ThirdLoginDataRepositoryDefinition : Function2<Scope, DefinitionParameters, ThirdLoginRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ThirdLoginRepository =
        ThirdLoginRepository(
            scope.get()
        )
}
