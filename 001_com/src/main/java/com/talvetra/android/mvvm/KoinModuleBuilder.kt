/*
 * Sets up the third-party login objects in a Koin scope tied to the ThirdLoginFragment type. Each
 * binding hands construction to a separate definition object, and that object looks up its own
 * constructor arguments in the same scope by type.
 */
package com.talvetra.android.mvvm

import com.talvetra.android.mvvm.base.domain.repository.LoginRepository
import com.talvetra.android.mvvm.base.domain.interactor.RequestBindPhoneUseCase
import com.talvetra.android.mvvm.base.data.api.LoginRegisterApi
import com.talvetra.android.mvvm.thirdlogin.data.api.ThirdLoginApi
import com.talvetra.android.mvvm.thirdlogin.domain.interactor.ThirdLoginUseCase
import com.talvetra.android.mvvm.thirdlogin.domain.repository.ThirdLoginRepository
import com.talvetra.android.mvvm.thirdlogin.presentation.view.ThirdLoginFragment
import com.talvetra.android.mvvm.thirdlogin.presentation.viewmodel.ThirdLoginState
import com.talvetra.android.mvvm.thirdlogin.presentation.viewmodel.ThirdLoginViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Because it implements Function1<Module, Unit>, this object fits where Koin expects a Module.()
 * -> Unit declaration lambda.
 */
object KoinModuleBuilder : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // 以 ThirdLoginFragment 为作用域的依赖定义
        module.scope<ThirdLoginFragment> {
            // Scoped bindings are built at most once per scope instance, and the use cases below
            // share them.
            scoped<LoginRegisterApi>(definition = LoginRegisterApiDefinition)
            scoped<LoginRepository>(definition = LoginRepositoryImplDefinition)
            scoped<ThirdLoginApi>(definition = ThirdLoginApiDefinition)
            scoped<ThirdLoginRepository>(definition = ThirdLoginDataRepositoryDefinition)
            // Factory bindings, including the state, produce a new object on every lookup.
            factory<ThirdLoginUseCase>(definition = ThirdLoginUseCaseDefinition)
            factory<RequestBindPhoneUseCase>(definition = RequestBindPhoneUseCaseDefinition)
            factory<ThirdLoginState>(definition = ThirdLoginStateDefinition)
            viewModel<ThirdLoginViewModel>(definition = ThirdLoginViewModelDefinition)
        }
    }
}
