/*
 * Builds ThirdLoginViewModel from three dependencies found in the scope plus one value the caller
 * supplies at injection time.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.thirdlogin.presentation.viewmodel.ThirdLoginViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ThirdLoginViewModelDefinition : Function2<Scope, DefinitionParameters, ThirdLoginViewModel> {
    /**
     * The second argument is the first injection parameter, so the caller must pass at least one
     * parameter. Without one, reading it fails.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ThirdLoginViewModel =
        ThirdLoginViewModel(
            scope.get(),
            parameters.component1(),
            scope.get(),
            scope.get()
        )
}
