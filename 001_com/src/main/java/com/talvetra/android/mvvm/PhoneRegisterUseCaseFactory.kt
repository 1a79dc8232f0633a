package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.register.domain.interactor.PhoneRegisterUseCase
import org.koin.core.scope.Scope

internal object PhoneRegisterUseCaseFactory : Function2<Scope, org.koin.core.d.a, PhoneRegisterUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): PhoneRegisterUseCase {
        // Definition parameters are ignored; both dependencies are taken from the scope.
        return PhoneRegisterUseCase(scope.get(), scope.get())
    }
}
