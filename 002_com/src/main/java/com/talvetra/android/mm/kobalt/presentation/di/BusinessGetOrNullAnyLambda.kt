/*
 * Defers an optional Koin lookup by type Any in the owner's business scope, yielding null rather
 * than failing when no definition matches.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BusinessGetOrNullAnyLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // Only a missing definition gives null. An owner that isn't a BusinessComponent still
        // throws at the cast.
        return (owner as BusinessComponent).scopeContext.koinScope.getOrNull<Any>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
