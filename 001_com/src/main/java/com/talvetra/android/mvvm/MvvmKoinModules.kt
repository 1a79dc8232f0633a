/*
 * Declares the Koin bindings for two flows, each in its own named scope: one for login and one for
 * setting a password. Every binding is a factory, so each resolution builds a new instance and
 * nothing is shared between injection points. Each get() is resolved by the constructor
 * parameter's type, looked up in the same scope or the root. LoginViewModel also needs a
 * LoginRegisterTransmitBean that the caller passes as a parameter when resolving it.
 */
package com.talvetra.android.mvvm

import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.lifecycle.getLifecycleOwner
import com.talvetra.android.mvvm.accountlogin.api.AccountLoginApi
import com.talvetra.android.mvvm.accountlogin.data.AccountLoginRepositoryImpl
import com.talvetra.android.mvvm.accountlogin.domain.interactor.AccountLoginUseCase
import com.talvetra.android.mvvm.base.data.api.LoginRegisterApi
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.base.data.repository.LoginRepositoryImpl
import com.talvetra.android.mvvm.base.domain.interactor.MultiLoginUseCase
import com.talvetra.android.mvvm.luaview.data.PasswordRepositoryImpl
import com.talvetra.android.mvvm.luaview.data.SetPasswordRepositoryImpl
import com.talvetra.android.mvvm.luaview.domain.interactor.SetPwdUseCase
import com.talvetra.android.mvvm.luaview.viewmodel.LoginLuaState
import com.talvetra.android.mvvm.luaview.viewmodel.LoginViewModel
import com.talvetra.android.mvvm.phonelogin.data.remote.PhoneLoginApi
import com.talvetra.android.mvvm.phonelogin.data.repository.PhoneLoginRepositoryImpl
import com.talvetra.android.mvvm.phonelogin.domain.interactor.GetVerificationCodeUseCase
import com.talvetra.android.mvvm.phonelogin.domain.interactor.VerifyCodeLoginUseCase
import com.talvetra.android.mvvm.quicklogin.data.api.QuickLoginApi
import com.talvetra.android.mvvm.quicklogin.data.repository.QuickLoginRepositoryImpl
import com.talvetra.android.mvvm.quicklogin.domain.interactor.QuickLoginUseCase
import com.talvetra.android.mvvm.quicklogin.domain.interactor.VerifySdkTokenUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The module must be loaded into Koin before any of these scopes can be created or resolved.
 */
val mvvmModule = module {
    // These definitions resolve only through a scope instance created with the named("login")
    // qualifier; resolving them from the root fails.
    scope(named("login")) {
        // lifecycle
        factory<LifecycleOwner> { getLifecycleOwner() }


        factory { LoginRegisterApi() }
        // Its get() is looked up lazily when the repository is built, so the order of declarations
        // here does not matter.
        factory { LoginRepositoryImpl(get()) }
        // use case
        factory { MultiLoginUseCase(get(), get()) }

       // accountlogin
         factory {AccountLoginApi()}
        factory{
            AccountLoginRepositoryImpl(get())
        }
        factory{
                AccountLoginUseCase(get(), get())
            }

        //phonelogin

        factory {PhoneLoginApi()}
        factory {
            PhoneLoginRepositoryImpl(get())
        }
        factory { GetVerificationCodeUseCase(get(), get()) }
        factory { VerifyCodeLoginUseCase(get(),get()) }

     //quicklogin
        factory {QuickLoginApi()}
        factory{
            QuickLoginRepositoryImpl(get())
        }
        factory{
            VerifySdkTokenUseCase(get(), get())
        }
        factory{
            QuickLoginUseCase(get(), get())
        }




        /**luaview**/

        //LoginLuaState
        factory{ LoginLuaState() }
        //注入LoginLuaState等依赖,实例化LoginViewModel
        factory{ (bean: LoginRegisterTransmitBean) ->
            LoginViewModel(
                get(),
                bean,get(),get(),get(),get(),get(),
                get()
            )
        }
    }

    // This scope cannot see bindings from the sibling "login" scope, so it declares its own
    // LifecycleOwner.
    scope(named("setPwd")) {
        // lifecycle
        factory<LifecycleOwner> { getLifecycleOwner() }

        //setpwd
        factory {SetPasswordRepositoryImpl()}
        // The two get() calls are resolved at creation time, so PasswordRepositoryImpl can be
        // declared after this line.
        factory { SetPwdUseCase(get(), get()) }

        //password
        factory {PasswordRepositoryImpl()}
    }


}
