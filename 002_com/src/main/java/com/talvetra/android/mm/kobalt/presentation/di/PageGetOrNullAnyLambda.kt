/*
 * Defers an optional page-scope lookup by type Any, returning null instead of failing when no
 * definition matches the qualifier.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PageGetOrNullAnyLambda(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // Getting the page scope may create it as a side effect, even when the lookup then returns
        // null.
        return owner.pageScope().koinScope.getOrNull<Any>(
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
