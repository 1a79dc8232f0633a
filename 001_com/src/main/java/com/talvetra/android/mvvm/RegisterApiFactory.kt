package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.register.data.api.RegisterApi
import org.koin.core.scope.Scope

internal object RegisterApiFactory : Function2<Scope, org.koin.core.d.a, RegisterApi> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): RegisterApi {
        // Constructed directly; no scope lookup or parameters are involved.
        return RegisterApi()
    }
}
