package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.luaview.viewmodel.RegisterLuaState
import org.koin.core.scope.Scope

internal object RegisterLuaStateFactory : Function2<Scope, org.koin.core.d.a, RegisterLuaState> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): RegisterLuaState {
        // A new default state per call; nothing is read from the scope.
        return RegisterLuaState()
    }
}
