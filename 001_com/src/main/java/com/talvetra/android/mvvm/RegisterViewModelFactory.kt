package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterViewModel
import org.koin.core.scope.Scope

internal object RegisterViewModelFactory : Function2<Scope, org.koin.core.d.a, RegisterViewModel> {
    override fun invoke(scope: Scope, params: org.koin.core.d.a): RegisterViewModel {
        // the transmit bean arrives as the first definition parameter
        val bean = params.a<LoginRegisterTransmitBean>()
        // Argument order must match the constructor: the bean sits second, the other five come
        // from the scope by type.
        return RegisterViewModel(
            scope.get(),
            bean,
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
