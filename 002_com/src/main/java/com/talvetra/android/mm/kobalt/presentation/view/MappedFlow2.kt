/*
 * Turns a flow of states into a flow of two-property tuples, and the per-state reading is left to
 * MappedFlow2Collector.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Tuple2
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Maps each upstream state to a [Tuple2] of the two selected properties.
 */
class MappedFlow2<S : ViewState, A, B>(
    val upstream: Flow<S>,
    val property1: KProperty1<S, A>,
    val property2: KProperty1<S, B>
) : Flow<Tuple2<A, B>> {
    /**
     * Each collect makes a new collector that points back at this flow for its properties, so
     * concurrent collectors share no per-collection state.
     */
    override suspend fun collect(collector: FlowCollector<Tuple2<A, B>>) {
        upstream.collect(MappedFlow2Collector(collector, this))
    }
}
