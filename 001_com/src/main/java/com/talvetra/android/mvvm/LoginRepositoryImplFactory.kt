package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.base.data.repository.LoginRepositoryImpl
import org.koin.core.scope.Scope

internal object LoginRepositoryImplFactory : Function2<Scope, org.koin.core.d.a, LoginRepositoryImpl> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): LoginRepositoryImpl {
        // The single constructor dependency is looked up in the scope by type.
        return LoginRepositoryImpl(scope.get())
    }
}
