package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.luaview.domain.interactor.ForgetPwdUseCase
import org.koin.core.scope.Scope

internal object ForgetPwdUseCaseFactory : Function2<Scope, org.koin.core.d.a, ForgetPwdUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): ForgetPwdUseCase {
        // Each call builds a new instance; both dependencies must be defined in scope.
        return ForgetPwdUseCase(scope.get(), scope.get())
    }
}
