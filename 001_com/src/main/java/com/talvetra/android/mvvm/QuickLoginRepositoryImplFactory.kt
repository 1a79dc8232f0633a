package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.quicklogin.data.repository.QuickLoginRepositoryImpl
import org.koin.core.scope.Scope

internal object QuickLoginRepositoryImplFactory : Function2<Scope, org.koin.core.d.a, QuickLoginRepositoryImpl> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): QuickLoginRepositoryImpl {
        // Requires a definition for its single dependency in the resolving scope.
        return QuickLoginRepositoryImpl(scope.get())
    }
}
