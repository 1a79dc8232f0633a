package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.luaview.domain.interactor.ThirdChangePwdUseCase
import org.koin.core.scope.Scope

internal object ThirdChangePwdUseCaseFactory : Function2<Scope, org.koin.core.d.a, ThirdChangePwdUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): ThirdChangePwdUseCase {
        // Resolution fails unless the scope holds a definition for each argument type.
        return ThirdChangePwdUseCase(scope.get(), scope.get())
    }

}
