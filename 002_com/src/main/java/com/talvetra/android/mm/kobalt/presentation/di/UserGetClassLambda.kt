/*
 * Defers a lookup for a given class in the owner's user scope. Koin's get throws when no
 * definition matches.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class UserGetClassLambda(
    private val owner: LifecycleOwner,
    private val clazz: KClass<Any>,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        // Because userScopeContext is recomputed on each access, a change of the current user id
        // sends later invokes to that user's scope.
        return (owner as UserScopeOwner).userScopeContext.koinScope.get<Any>(
            clazz = clazz,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
