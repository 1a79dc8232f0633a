package com.talvetra.android.mvvm

import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.lifecycle.getLifecycleOwner
import org.koin.core.scope.Scope

internal object QuickLoginLifecycleOwnerFactory : Function2<Scope, org.koin.core.d.a, LifecycleOwner> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): LifecycleOwner {
        // Same source as the register flow's owner; scope and parameters play no part.
        return getLifecycleOwner()
    }
}
