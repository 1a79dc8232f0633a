package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.luaview.viewmodel.RegisterBindLuaState
import org.koin.core.scope.Scope

internal object RegisterBindLuaStateFactory : Function2<Scope, org.koin.core.d.a, RegisterBindLuaState> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): RegisterBindLuaState {
        // Starts from the default state each call; nothing comes from the scope.
        return RegisterBindLuaState()
    }
}
