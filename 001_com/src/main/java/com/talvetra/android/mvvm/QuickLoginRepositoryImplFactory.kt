/*
 * Koin definition that builds a QuickLoginRepositoryImpl around a single dependency, resolved from
 * the scope by the declared type of its constructor parameter.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.quicklogin.data.repository.QuickLoginRepositoryImpl
import org.koin.core.scope.Scope

internal object QuickLoginRepositoryImplFactory : Function2<Scope, DefinitionParameters, QuickLoginRepositoryImpl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): QuickLoginRepositoryImpl {
        return QuickLoginRepositoryImpl(scope.get())
    }
}
