/*
 * A Koin definition that creates a new LoginRegisterApi with no constructor arguments. It takes
 * nothing from the scope or the injection parameters.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.base.data.api.LoginRegisterApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LoginRegisterApiDefinition : Function2<Scope, DefinitionParameters, LoginRegisterApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginRegisterApi = LoginRegisterApi()
}
