/*
 * Koin definition that builds a new QuickLoginApi with no arguments; neither the scope nor the
 * definition parameters are consulted.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.quicklogin.data.api.QuickLoginApi
import org.koin.core.scope.Scope

internal object QuickLoginApiFactory : Function2<Scope, DefinitionParameters, QuickLoginApi> {
    override fun invoke(scope: Scope, params: DefinitionParameters): QuickLoginApi {
        return QuickLoginApi()
    }
}
