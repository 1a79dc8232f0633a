/*
 * Koin definition that builds a new LoginRegisterApi with no dependencies, leaving the scope and
 * definition parameters unused.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.base.data.api.LoginRegisterApi
import org.koin.core.scope.Scope

internal object LoginRegisterApiFactory : Function2<Scope, DefinitionParameters, LoginRegisterApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LoginRegisterApi {
        return LoginRegisterApi()
    }
}
