/*
 * A Koin definition that builds VerifySdkTokenViewModel. Each of its two constructor arguments is
 * resolved from the scope by type.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.luaview.viewmodel.VerifySdkTokenViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VerifySdkTokenViewModelDefinition : Function2<Scope, DefinitionParameters, VerifySdkTokenViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifySdkTokenViewModel =
        VerifySdkTokenViewModel(
            scope.get(),
            scope.get()
        )
}
