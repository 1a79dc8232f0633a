package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.register.data.api.RegisterApi
import org.koin.core.scope.Scope

internal object QuickLoginRegisterApiFactory : Function2<Scope, org.koin.core.d.a, RegisterApi> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): RegisterApi {
        // A new RegisterApi per call, distinct from any that RegisterApiFactory creates.
        return RegisterApi()
    }
}
