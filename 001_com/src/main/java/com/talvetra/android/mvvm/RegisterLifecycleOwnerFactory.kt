/*
 * Koin definition that obtains its LifecycleOwner by calling the imported getLifecycleOwner
 * helper, without any scope lookup or use of definition parameters.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.lifecycle.getLifecycleOwner
import org.koin.core.scope.Scope

internal object RegisterLifecycleOwnerFactory : Function2<Scope, DefinitionParameters, LifecycleOwner> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LifecycleOwner {
        return getLifecycleOwner()
    }
}
