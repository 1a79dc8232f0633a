/*
 * Koin definition that builds a ForgetPwdUseCase, resolving both of its constructor arguments from
 * the scope by their declared types.
 */
package com.talvetra.android.mvvm

import org.koin.core.parameter.DefinitionParameters
import com.talvetra.android.mvvm.luaview.domain.interactor.ForgetPwdUseCase
import org.koin.core.scope.Scope

internal object ForgetPwdUseCaseFactory : Function2<Scope, DefinitionParameters, ForgetPwdUseCase> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ForgetPwdUseCase {
        return ForgetPwdUseCase(scope.get(), scope.get())
    }
}
