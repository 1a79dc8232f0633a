/*
 * Koin definition that builds a LoginRepositoryImpl around one dependency, which the scope
 * resolves from the constructor parameter's declared type.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.base.data.repository.LoginRepositoryImpl
import org.koin.core.scope.Scope

internal object LoginRepositoryImplFactory : Function2<Scope, DefinitionParameters, LoginRepositoryImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LoginRepositoryImpl {
        return LoginRepositoryImpl(scope.get())
    }
}
