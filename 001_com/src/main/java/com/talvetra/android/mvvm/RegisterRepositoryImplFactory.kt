package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.register.data.repository.RegisterRepositoryImpl
import org.koin.core.scope.Scope

internal object RegisterRepositoryImplFactory : Function2<Scope, org.koin.core.d.a, RegisterRepositoryImpl> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): RegisterRepositoryImpl {
        // Its one dependency must already be resolvable from this scope, or lookup fails.
        return RegisterRepositoryImpl(scope.get())
    }
}
