package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.register.domain.interactor.ThirdRegisterUseCase
import org.koin.core.scope.Scope

internal object ThirdRegisterUseCaseFactory : Function2<Scope, org.koin.core.d.a, ThirdRegisterUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): ThirdRegisterUseCase {
        // Two dependencies are resolved by type; parameters passed to the definition are unused.
        return ThirdRegisterUseCase(scope.get(), scope.get())
    }

}
