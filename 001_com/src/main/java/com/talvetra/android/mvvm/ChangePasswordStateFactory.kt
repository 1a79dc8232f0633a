/*
 * Koin definition that builds a fresh ChangePasswordState with its no-argument constructor,
 * ignoring both the scope and any definition parameters passed in.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.luaview.viewmodel.ChangePasswordState
import org.koin.core.scope.Scope

internal object ChangePasswordStateFactory : Function2<Scope, DefinitionParameters, ChangePasswordState> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangePasswordState {
        return ChangePasswordState()
    }
}
