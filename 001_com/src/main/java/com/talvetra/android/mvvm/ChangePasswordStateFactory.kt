package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.luaview.viewmodel.ChangePasswordState
import org.koin.core.scope.Scope

internal object ChangePasswordStateFactory : Function2<Scope, org.koin.core.d.a, ChangePasswordState> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): ChangePasswordState {
        // Returns a fresh default state on every call; parameters are ignored.
        return ChangePasswordState()
    }
}
