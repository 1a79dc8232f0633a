/*
 * Turns a flow of states into a flow of five-property ValueTuple5 values, and the per-state
 * reading is left to MappedFlow5Collector.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.ValueTuple5
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.reflect.KProperty1

/**
 * Maps each upstream state to a [ValueTuple5] of the five selected properties.
 */
class MappedFlow5<S : ViewState, A, B, C, D, E>(
    val upstream: Flow<S>,
    val property1: KProperty1<S, A>,
    val property2: KProperty1<S, B>,
    val property3: KProperty1<S, C>,
    val property4: KProperty1<S, D>,
    val property5: KProperty1<S, E>
) : Flow<ValueTuple5<A, B, C, D, E>> {
    /**
     * The flow is cold: each collect call subscribes to upstream anew and returns only after
     * upstream completes, or throws when upstream or the mapping fails.
     */
    override suspend fun collect(collector: FlowCollector<ValueTuple5<A, B, C, D, E>>) {
        upstream.collect(MappedFlow5Collector(collector, this))
    }
}
