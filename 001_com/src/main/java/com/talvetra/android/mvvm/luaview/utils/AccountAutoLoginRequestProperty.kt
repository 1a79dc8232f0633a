/*
 * Exposes the accountAutoLoginRequest property of LoginLuaState through its owner class, a getter
 * that reads the current Async value from a given state, and its name and JVM getter signature as
 * constants.
 */
package com.talvetra.android.mvvm.luaview.utils

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Async
import com.talvetra.android.mvvm.accountlogin.domain.model.AccountLoginModel
import com.talvetra.android.mvvm.luaview.viewmodel.LoginLuaState
import kotlin.reflect.KClass

/**
 * Property reference to [LoginLuaState.accountAutoLoginRequest].
 * @see [Async]
 */
private object AccountAutoLoginRequestProperty {

    val owner: KClass<LoginLuaState>
        get() = LoginLuaState::class

    /**
     * accountAutoLoginRequest
     *
     * @see [Async]
     */
    operator fun get(viewModel: LoginLuaState): Async<AccountLoginModel> {
        return viewModel.accountAutoLoginRequest
    }

    const val name: String = "accountAutoLoginRequest"

    /**
     * Descriptor form: the getter name, an empty parameter list, then the Async return type
     * written as an object type.
     */
    const val signature: String = "getAccountAutoLoginRequest()Lcom/talvetra/android/mm/kobalt/presentation/viewmodel/Async;"
}
