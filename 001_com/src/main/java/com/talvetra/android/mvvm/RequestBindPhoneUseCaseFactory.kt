package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.base.domain.interactor.RequestBindPhoneUseCase
import org.koin.core.scope.Scope

internal object RequestBindPhoneUseCaseFactory : Function2<Scope, org.koin.core.d.a, RequestBindPhoneUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): RequestBindPhoneUseCase {
        // Each invocation resolves both arguments from the scope and returns a new use case.
        return RequestBindPhoneUseCase(scope.get(), scope.get())
    }
}
