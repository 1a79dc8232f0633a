/*
 * Turns a flow of states into a flow of seven-property ValueTuple7 values, and the per-state
 * reading is left to MappedFlow7Collector.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.ValueTuple7
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Maps each upstream state to a [ValueTuple7] of the seven selected properties.
 */
class MappedFlow7<S : ViewState, A, B, C, D, E, F, G>(
    val upstream: Flow<S>,
    val property1: KProperty1<S, A>,
    val property2: KProperty1<S, B>,
    val property3: KProperty1<S, C>,
    val property4: KProperty1<S, D>,
    val property5: KProperty1<S, E>,
    val property6: KProperty1<S, F>,
    val property7: KProperty1<S, G>
) : Flow<ValueTuple7<A, B, C, D, E, F, G>> {
    /**
     * The flow is cold: collect subscribes to upstream only when called, and each call runs its
     * own collection that ends when upstream completes or throws.
     */
    override suspend fun collect(collector: FlowCollector<ValueTuple7<A, B, C, D, E, F, G>>) {
        upstream.collect(MappedFlow7Collector(collector, this))
    }
}
