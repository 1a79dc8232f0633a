/*
 * Koin definition whose LifecycleOwner comes from the imported getLifecycleOwner helper rather
 * than from a constructor or a scope lookup; parameters are unused.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.lifecycle.getLifecycleOwner
import org.koin.core.scope.Scope

internal object QuickLoginLifecycleOwnerFactory : Function2<Scope, DefinitionParameters, LifecycleOwner> {
    override fun invoke(scope: Scope, params: DefinitionParameters): LifecycleOwner {
        return getLifecycleOwner()
    }
}
