/*
 * Registers the login, password and registration dependencies in a Koin module, split across four
 * scopes keyed by the types ViewDiComponentHolder, DiComponentHolder, ScopedOwner and ScopedHost.
 * Each scope binds a LifecycleOwner that is passed in as a parameter, then APIs and repositories
 * as scoped instances, use cases and UI state as factories, and one ViewModel. Later definitions
 * pick up earlier ones through get(), resolved by type from the same scope. Nothing is registered
 * until the object is invoked with a Module.
 */
package com.talvetra.android.mvvm

import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mvvm.accountlogin.api.AccountLoginApi
import com.talvetra.android.mvvm.accountlogin.domain.interactor.AccountLoginUseCase
import com.talvetra.android.mvvm.accountlogin.data.AccountLoginRepositoryImpl
import com.talvetra.android.mvvm.accountlogin.domain.repository.AccountLoginRepository
import com.talvetra.android.mvvm.base.data.api.LoginRegisterApi
import com.talvetra.android.mvvm.base.domain.interactor.MultiLoginUseCase
import com.talvetra.android.mvvm.base.domain.interactor.RequestBindPhoneUseCase
import com.talvetra.android.mvvm.base.domain.repository.LoginRepository
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.android.mvvm.luaview.data.PasswordRepositoryImpl
import com.talvetra.android.mvvm.luaview.data.SetPasswordRepositoryImpl
import com.talvetra.android.mvvm.luaview.domain.interactor.ChangePwdUseCase
import com.talvetra.android.mvvm.luaview.domain.interactor.ForgetPwdUseCase
import com.talvetra.android.mvvm.luaview.domain.interactor.SetPwdUseCase
import com.talvetra.android.mvvm.luaview.domain.interactor.ThirdChangePwdUseCase
import com.talvetra.android.mvvm.luaview.domain.repository.PasswordRepository
import com.talvetra.android.mvvm.luaview.domain.repository.SetPwdRepository
import com.talvetra.android.mvvm.luaview.viewmodel.ChangePasswordState
import com.talvetra.android.mvvm.luaview.viewmodel.ChangePasswordViewModel
import com.talvetra.android.mvvm.luaview.viewmodel.LoginLuaState
import com.talvetra.android.mvvm.luaview.viewmodel.LoginViewModel
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterBindLuaState
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterLuaState
import com.talvetra.android.mvvm.luaview.viewmodel.RegisterViewModel
import com.talvetra.android.mvvm.luaview.viewmodel.VerifySdkTokenViewModel
import com.talvetra.android.mvvm.phonelogin.data.remote.PhoneLoginApi
import com.talvetra.android.mvvm.phonelogin.domain.interactor.GetVerificationCodeUseCase
import com.talvetra.android.mvvm.phonelogin.domain.interactor.VerifyCodeLoginUseCase
import com.talvetra.android.mvvm.phonelogin.data.repository.PhoneLoginRepositoryImpl
import com.talvetra.android.mvvm.phonelogin.domain.repository.PhoneLoginRepository
import com.talvetra.android.mvvm.quicklogin.data.api.QuickLoginApi
import com.talvetra.android.mvvm.quicklogin.domain.interactor.QuickLoginUseCase
import com.talvetra.android.mvvm.quicklogin.domain.interactor.VerifySdkTokenUseCase
import com.talvetra.android.mvvm.quicklogin.domain.repository.LoginRepository as QuickLoginRepository
import com.talvetra.android.mvvm.register.data.api.RegisterApi
import com.talvetra.android.mvvm.register.domain.interactor.CheckRegisterInfoUseCase
import com.talvetra.android.mvvm.register.domain.interactor.PhoneRegisterUseCase
import com.talvetra.android.mvvm.register.domain.interactor.ThirdRegisterUseCase
import com.talvetra.android.mvvm.register.domain.param.RegisterRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * Implementing Function1 lets this object be passed wherever a Module-configuring function is
 * expected, or be called directly as AppKoinModule(module).
 */
internal object AppKoinModule : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Definitions in this block live as long as a ViewDiComponentHolder scope instance, and
        // scoped ones are created once per instance, so two holders get separate APIs and
        // repositories.
        module.scope<ViewDiComponentHolder> {
            // the lifecycle owner is handed in as a scope parameter
            scoped<LifecycleOwner>(named("__KEY_SCOPE_LIFECYCLE_OWNER__")) { (owner: LifecycleOwner) -> owner }

            scoped<LoginRegisterApi> { LoginRegisterApi() }
            scoped<LoginRepository>(definition = LoginRepositoryImplFactory)
            scoped<AccountLoginApi> { AccountLoginApi() }
            // get() resolves the constructor argument by its requested type, so a matching
            // definition must be reachable from this scope.
            scoped<AccountLoginRepository> { AccountLoginRepositoryImpl(get()) }
            scoped<PhoneLoginApi> { PhoneLoginApi() }
            scoped<PhoneLoginRepository> { PhoneLoginRepositoryImpl(get()) }
            scoped<QuickLoginApi>(definition = QuickLoginApiFactory)
            // QuickLoginRepository is an import alias for the quick-login LoginRepository, so it
            // and the base LoginRepository above are two distinct bindings in the same scope.
            scoped<QuickLoginRepository>(definition = QuickLoginRepositoryImplFactory)

            // Use cases are factories, so each injection builds a new one, while the scoped
            // repositories and APIs they receive stay shared within the scope instance.
            factory<MultiLoginUseCase> { MultiLoginUseCase(get(), get()) }
            factory<AccountLoginUseCase> { AccountLoginUseCase(get(), get()) }
            factory<GetVerificationCodeUseCase> { GetVerificationCodeUseCase(get(), get()) }
            factory<VerifyCodeLoginUseCase> { VerifyCodeLoginUseCase(get(), get()) }
            factory<VerifySdkTokenUseCase>(definition = VerifySdkTokenUseCaseDefinition)
            factory<QuickLoginUseCase> { QuickLoginUseCase(get(), get()) }

            factory<LoginLuaState> { LoginLuaState() }
            // The caller must pass a LoginRegisterTransmitBean as the first parameter. The other
            // seven arguments are resolved by type, so each one needs a definition reachable from
            // this scope.
            viewModel<LoginViewModel> { (bean: LoginRegisterTransmitBean) -> LoginViewModel(get(), bean, get(), get(), get(), get(), get(), get()) }
        }
        // A separate scope for the password flows, with its own LifecycleOwner binding and its own
        // instances.
        module.scope<DiComponentHolder> {
            // Because this is scoped, the owner given on the first resolution is cached for the
            // scope instance, and later parameters are ignored.
            scoped<LifecycleOwner>(named("__KEY_SCOPE_LIFECYCLE_OWNER__")) { (owner: LifecycleOwner) -> owner }

            // The password repositories take no constructor arguments and are cached once per
            // DiComponentHolder scope instance.
            scoped<SetPwdRepository> { SetPasswordRepositoryImpl() }
            factory<SetPwdUseCase> { SetPwdUseCase(get(), get()) }
            scoped<PasswordRepository> { PasswordRepositoryImpl() }
            factory<ChangePwdUseCase>(definition = ChangePwdUseCaseFactory)
            factory<ForgetPwdUseCase>(definition = ForgetPwdUseCaseFactory)
            factory<ThirdChangePwdUseCase>(definition = ThirdChangePwdUseCaseFactory)

            factory<ChangePasswordState>(definition = ChangePasswordStateFactory)
            viewModel<ChangePasswordViewModel>(definition = ChangePasswordViewModelFactory)
        }
        // ScopedOwner declares its own LoginRegisterApi and LoginRepository instead of sharing the
        // ViewDiComponentHolder ones, because scoped instances are not shared across scopes.
        module.scope<ScopedOwner> {
            // Binds the same named owner as the other scopes, held separately for each ScopedOwner
            // instance.
            scoped<LifecycleOwner>(named("__KEY_SCOPE_LIFECYCLE_OWNER__")) { (owner: LifecycleOwner) -> owner }

            scoped<LoginRegisterApi>(definition = LoginRegisterApiFactory)
            scoped<LoginRepository>(definition = LoginRepositoryImplFactory)
            scoped<RegisterApi>(definition = RegisterApiFactory)
            scoped<RegisterRepository>(definition = RegisterRepositoryImplFactory)
            factory<ThirdRegisterUseCase>(definition = ThirdRegisterUseCaseFactory)
            factory<RequestBindPhoneUseCase>(definition = RequestBindPhoneUseCaseFactory)
            factory<CheckRegisterInfoUseCase>(definition = CheckRegisterInfoUseCaseFactory)
            factory<PhoneRegisterUseCase>(definition = PhoneRegisterUseCaseFactory)

            factory<RegisterLuaState>(definition = RegisterLuaStateFactory)
            viewModel<RegisterViewModel>(definition = RegisterViewModelFactory)
        }
        module.scope<ScopedHost> {
            // Binds the same named owner as the other scopes, held separately for each ScopedHost
            // instance.
            scoped<LifecycleOwner>(named("__KEY_SCOPE_LIFECYCLE_OWNER__")) { (owner: LifecycleOwner) -> owner }

            // RegisterApi here comes from QuickLoginRegisterApiFactory rather than the
            // RegisterApiFactory used under ScopedOwner, so the two scopes can hold differently
            // built RegisterApi instances.
            scoped<RegisterApi>(definition = QuickLoginRegisterApiFactory)
            scoped<QuickLoginApi>(definition = QuickLoginApiFactory)
            scoped<QuickLoginRepository>(definition = QuickLoginRepositoryImplFactory)

            factory<RegisterBindLuaState>(definition = RegisterBindLuaStateFactory)
            // VerifySdkTokenUseCaseDefinition is also used under ViewDiComponentHolder. Here its
            // get() calls resolve against the ScopedHost scope instead.
            factory<VerifySdkTokenUseCase>(definition = VerifySdkTokenUseCaseDefinition)
            viewModel<VerifySdkTokenViewModel>(definition = VerifySdkTokenViewModelDefinition)
        }
    }
}
