package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.base.data.api.LoginRegisterApi
import org.koin.core.scope.Scope

internal object LoginRegisterApiFactory : Function2<Scope, org.koin.core.d.a, LoginRegisterApi> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): LoginRegisterApi {
        // Built directly with no dependencies; each call yields a separate instance.
        return LoginRegisterApi()
    }
}
