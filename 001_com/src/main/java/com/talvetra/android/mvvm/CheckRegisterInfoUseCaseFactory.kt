package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.register.domain.interactor.CheckRegisterInfoUseCase
import org.koin.core.scope.Scope

internal object CheckRegisterInfoUseCaseFactory : Function2<Scope, org.koin.core.d.a, CheckRegisterInfoUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): CheckRegisterInfoUseCase {
        // Both constructor arguments come from the scope, matched by the inferred parameter type.
        return CheckRegisterInfoUseCase(scope.get(), scope.get())
    }

}
