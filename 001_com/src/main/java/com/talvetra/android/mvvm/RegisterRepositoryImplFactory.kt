/*
 * Koin definition that builds a RegisterRepositoryImpl around one dependency, which the scope
 * resolves from the constructor parameter's declared type.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.register.data.repository.RegisterRepositoryImpl
import org.koin.core.scope.Scope

internal object RegisterRepositoryImplFactory : Function2<Scope, DefinitionParameters, RegisterRepositoryImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RegisterRepositoryImpl {
        return RegisterRepositoryImpl(scope.get())
    }
}
