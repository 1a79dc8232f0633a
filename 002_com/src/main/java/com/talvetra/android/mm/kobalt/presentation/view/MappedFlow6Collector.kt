/*
 * Wraps a downstream collector so that each incoming state is forwarded as a ValueTuple6 of the
 * parent's six properties.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.ValueTuple6
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow6Collector<S : ViewState, A, B, C, D, E, F>(
    val upstream: FlowCollector<ValueTuple6<A, B, C, D, E, F>>,
    val parent: MappedFlow6<S, A, B, C, D, E, F>
) : FlowCollector<S> {
    /**
     * All six getters read the same state value in order 1 to 6, and emit suspends until the
     * downstream collector returns, which holds back upstream.
     */
    override suspend fun emit(value: S) {
        upstream.emit(
            ValueTuple6(
                parent.property1.get(value),
                parent.property2.get(value),
                parent.property3.get(value),
                parent.property4.get(value),
                parent.property5.get(value),
                parent.property6.get(value)
            )
        )
    }
}
