/*
 * Koin definition that builds a ChangePasswordViewModel, filling each of its five constructor
 * arguments by resolving the parameter's declared type from the scope; definition parameters are
 * ignored.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.luaview.viewmodel.ChangePasswordViewModel
import org.koin.core.scope.Scope

internal object ChangePasswordViewModelFactory : Function2<Scope, DefinitionParameters, ChangePasswordViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChangePasswordViewModel {
        return ChangePasswordViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
