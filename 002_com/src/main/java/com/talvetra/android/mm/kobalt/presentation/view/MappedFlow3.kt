/*
 * Turns a flow of states into a flow of three-property tuples, and the per-state reading is left
 * to MappedFlow3Collector.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Tuple3
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Maps each upstream state to a [Tuple3] of the three selected properties.
 */
class MappedFlow3<S : ViewState, A, B, C>(
    val upstream: Flow<S>,
    val property1: KProperty1<S, A>,
    val property2: KProperty1<S, B>,
    val property3: KProperty1<S, C>
) : Flow<Tuple3<A, B, C>> {
    /**
     * The flow is cold: nothing is read from upstream until collect runs, and each call starts a
     * separate upstream collection with its own collector.
     */
    override suspend fun collect(collector: FlowCollector<Tuple3<A, B, C>>) {
        upstream.collect(MappedFlow3Collector(collector, this))
    }
}
