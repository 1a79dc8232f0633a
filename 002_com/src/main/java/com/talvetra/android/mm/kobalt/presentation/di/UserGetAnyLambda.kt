/*
 * Defers a Koin lookup by type Any in the owner's user scope, whose id defaults to the current
 * UserLifecycleStore user.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UserGetAnyLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        // The owner must implement UserScopeOwner or the cast throws. The user scope is fetched
        // again on each invoke.
        return (owner as UserScopeOwner).userScopeContext.koinScope.get<Any>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
