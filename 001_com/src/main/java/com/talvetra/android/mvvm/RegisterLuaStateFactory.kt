/*
 * Koin definition that builds a fresh RegisterLuaState with its no-argument constructor, using
 * neither scope nor parameters.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterLuaState
import org.koin.core.scope.Scope

internal object RegisterLuaStateFactory : Function2<Scope, DefinitionParameters, RegisterLuaState> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RegisterLuaState {
        return RegisterLuaState()
    }
}
