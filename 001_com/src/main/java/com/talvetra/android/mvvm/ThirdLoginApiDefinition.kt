/*
 * A Koin definition that returns a new ThirdLoginApi with no arguments. The module registers it as
 * scoped, so it is created once per scope.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.thirdlogin.data.api.ThirdLoginApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ThirdLoginApiDefinition : Function2<Scope, DefinitionParameters, ThirdLoginApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ThirdLoginApi = ThirdLoginApi()
}
