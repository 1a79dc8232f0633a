/*
 * Turns a flow of states into a flow of four-property ValueTuple4 values, and the per-state
 * reading is left to MappedFlow4Collector.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.ValueTuple4
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Maps each upstream state to a [ValueTuple4] of the four selected properties.
 */
class MappedFlow4<S : ViewState, A, B, C, D>(
    val upstream: Flow<S>,
    val property1: KProperty1<S, A>,
    val property2: KProperty1<S, B>,
    val property3: KProperty1<S, C>,
    val property4: KProperty1<S, D>
) : Flow<ValueTuple4<A, B, C, D>> {
    /**
     * Each collect creates a MappedFlow4Collector that points back at this flow, so the properties
     * are read from the constructor values in every collection.
     */
    override suspend fun collect(collector: FlowCollector<ValueTuple4<A, B, C, D>>) {
        upstream.collect(MappedFlow4Collector(collector, this))
    }
}
