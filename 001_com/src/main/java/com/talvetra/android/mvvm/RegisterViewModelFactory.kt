/*
 * Koin definition that builds a RegisterViewModel from a caller-supplied LoginRegisterTransmitBean
 * plus five dependencies resolved from the scope.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterViewModel
import org.koin.core.scope.Scope

internal object RegisterViewModelFactory : Function2<Scope, DefinitionParameters, RegisterViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RegisterViewModel {
        // the transmit bean arrives as the first definition parameter
        val bean = params.component1<LoginRegisterTransmitBean>()
        // The bean sits in the second constructor slot; each other slot is resolved by its
        // declared type.
        return RegisterViewModel(
            scope.get(),
            bean,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
