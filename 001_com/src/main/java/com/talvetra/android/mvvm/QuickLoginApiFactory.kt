package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.quicklogin.data.api.QuickLoginApi
import org.koin.core.scope.Scope

internal object QuickLoginApiFactory : Function2<Scope, org.koin.core.d.a, QuickLoginApi> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): QuickLoginApi {
        // No dependencies; a new instance is constructed on every call.
        return QuickLoginApi()
    }
}
