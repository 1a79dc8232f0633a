/*
 * Wraps a downstream collector so that each incoming state is forwarded as a ValueTuple5 of the
 * parent's five properties.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.ValueTuple5
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow5Collector<S : ViewState, A, B, C, D, E>(
    val upstream: FlowCollector<ValueTuple5<A, B, C, D, E>>,
    val parent: MappedFlow5<S, A, B, C, D, E>
) : FlowCollector<S> {
    /**
     * Emits exactly one tuple per state without filtering repeats, so deduplication has to happen
     * downstream, as the collectInternal overloads do.
     */
    override suspend fun emit(value: S) {
        upstream.emit(
            ValueTuple5(
                parent.property1.get(value),
                parent.property2.get(value),
                parent.property3.get(value),
                parent.property4.get(value),
                parent.property5.get(value)
            )
        )
    }
}
