/*
 * Koin definition that builds a fresh RegisterBindLuaState through its no-argument constructor;
 * scope and definition parameters play no part.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterBindLuaState
import org.koin.core.scope.Scope

internal object RegisterBindLuaStateFactory : Function2<Scope, DefinitionParameters, RegisterBindLuaState> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RegisterBindLuaState {
        return RegisterBindLuaState()
    }
}
