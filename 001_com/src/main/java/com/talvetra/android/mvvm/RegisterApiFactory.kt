/*
 * Koin definition that constructs a RegisterApi with no arguments, ignoring both the scope and the
 * definition parameters.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.register.data.api.RegisterApi
import org.koin.core.scope.Scope

internal object RegisterApiFactory : Function2<Scope, DefinitionParameters, RegisterApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RegisterApi {
        return RegisterApi()
    }
}
