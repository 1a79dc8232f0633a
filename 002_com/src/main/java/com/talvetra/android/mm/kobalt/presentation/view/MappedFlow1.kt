/*
 * Turns a flow of states into a flow of one-property tuples by handing each collector a
 * MappedFlow1Collector that does the reading.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Tuple1
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Maps each upstream state to a [Tuple1] of the selected property.
 */
class MappedFlow1<S : ViewState, A>(
    val upstream: Flow<S>,
    val property: KProperty1<S, A>
) : Flow<Tuple1<A>> {
    /**
     * The flow is cold: each collect call subscribes to upstream afresh and suspends until
     * upstream completes or throws.
     */
    override suspend fun collect(collector: FlowCollector<Tuple1<A>>) {
        upstream.collect(MappedFlow1Collector(collector, this))
    }
}
