/*
 * Turns a flow of states into a flow of six-property ValueTuple6 values, and the per-state reading
 * is left to MappedFlow6Collector.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.ValueTuple6
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Maps each upstream state to a [ValueTuple6] of the six selected properties.
 */
class MappedFlow6<S : ViewState, A, B, C, D, E, F>(
    val upstream: Flow<S>,
    val property1: KProperty1<S, A>,
    val property2: KProperty1<S, B>,
    val property3: KProperty1<S, C>,
    val property4: KProperty1<S, D>,
    val property5: KProperty1<S, E>,
    val property6: KProperty1<S, F>
) : Flow<ValueTuple6<A, B, C, D, E, F>> {
    /**
     * Each collect makes a fresh collector, so several collectors of this flow run separate
     * upstream collections that share only the property references.
     */
    override suspend fun collect(collector: FlowCollector<ValueTuple6<A, B, C, D, E, F>>) {
        upstream.collect(MappedFlow6Collector(collector, this))
    }
}
