/*
 * A Koin definition that builds LoginRepositoryImpl. Its single constructor argument is looked up
 * in the current scope by the parameter's type.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.base.data.repository.LoginRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginRepositoryImplDefinition : Function2<Scope, DefinitionParameters, LoginRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginRepositoryImpl =
        LoginRepositoryImpl(
            scope.get()
        )
}
