/*
 * Defers an optional Koin lookup for a given class in the owner's business scope, returning null
 * when no definition matches class and qualifier.
 */
package com.talvetra.android.mm.kobalt.presentation.di

import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class BusinessGetOrNullClassLambda(
    private val owner: LifecycleOwner,
    private val clazz: KClass<Any>,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // The scope context is read again on every invoke, so the result comes from whatever scope
        // the component holds at that moment.
        return (owner as BusinessComponent).scopeContext.koinScope.getOrNull<Any>(
            clazz = clazz,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
