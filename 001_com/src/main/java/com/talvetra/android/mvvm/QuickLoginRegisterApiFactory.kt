/*
 * Koin definition returning a freshly constructed RegisterApi; it needs nothing from the scope or
 * from definition parameters.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.register.data.api.RegisterApi
import org.koin.core.scope.Scope

internal object QuickLoginRegisterApiFactory : Function2<Scope, DefinitionParameters, RegisterApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RegisterApi {
        return RegisterApi()
    }
}
