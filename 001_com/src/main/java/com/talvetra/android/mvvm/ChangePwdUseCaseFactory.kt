package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.luaview.domain.interactor.ChangePwdUseCase
import org.koin.core.scope.Scope

internal object ChangePwdUseCaseFactory : Function2<Scope, org.koin.core.d.a, ChangePwdUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): ChangePwdUseCase {
        // Both arguments are resolved from the scope by their constructor parameter types.
        return ChangePwdUseCase(scope.get(), scope.get())
    }
}
