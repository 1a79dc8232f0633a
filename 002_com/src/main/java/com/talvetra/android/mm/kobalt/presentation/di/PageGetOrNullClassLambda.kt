/*
 * Defers an optional lookup for a given class in the owner's page scope, producing null when no
 * definition matches.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class PageGetOrNullClassLambda(
    private val owner: LifecycleOwner,
    private val clazz: KClass<Any>,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // The page scope is resolved fresh on each invoke through pageScope(), so holding on to
        // this function does not hold on to the scope.
        return owner.pageScope().koinScope.getOrNull<Any>(
            clazz = clazz,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
