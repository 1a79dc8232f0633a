/*
 * Defers a Koin lookup in the owner's business scope until invoked, resolving by the reified type
 * Any with the stored qualifier and parameters.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class BusinessGetAnyLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        // The cast throws ClassCastException when the owner is not a BusinessComponent.
        return (owner as BusinessComponent).scopeContext.koinScope.get<Any>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
