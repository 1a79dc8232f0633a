package com.talvetra.android.mvvm

import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.lifecycle.getLifecycleOwner
import org.koin.core.scope.Scope

internal object RegisterLifecycleOwnerFactory : Function2<Scope, org.koin.core.d.a, LifecycleOwner> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): LifecycleOwner {
        // Not resolved from the scope; the owner comes from getLifecycleOwner at call time.
        return getLifecycleOwner()
    }
}
