/*
 * Defers a Koin lookup by type Any into the owner's page scope. Any LifecycleOwner can have one,
 * so no cast is needed.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PageGetAnyLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any {
    override fun invoke(): Any {
        // pageScope() is called on each invoke. For a ViewModelStoreOwner it returns the same
        // scope while its ViewModel lives.
        return owner.pageScope().koinScope.get<Any>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
