/*
 * Creates a ThirdLoginState with no constructor arguments. It is registered as a factory, so each
 * lookup receives a separate instance.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.thirdlogin.presentation.viewmodel.ThirdLoginState
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ThirdLoginStateDefinition : Function2<Scope, DefinitionParameters, ThirdLoginState> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ThirdLoginState = ThirdLoginState()
}
