package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.luaview.viewmodel.ChangePasswordViewModel
import org.koin.core.scope.Scope

internal object ChangePasswordViewModelFactory : Function2<Scope, org.koin.core.d.a, ChangePasswordViewModel> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): ChangePasswordViewModel {
        // Five dependencies are resolved by type, so reordering constructor parameters needs no
        // change here.
        return ChangePasswordViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
