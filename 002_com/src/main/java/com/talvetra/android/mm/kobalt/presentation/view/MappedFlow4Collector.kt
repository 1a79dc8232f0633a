/*
 * Wraps a downstream collector so that each incoming state is forwarded as a ValueTuple4 of the
 * parent's four properties.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.ValueTuple4
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow4Collector<S : ViewState, A, B, C, D>(
    val upstream: FlowCollector<ValueTuple4<A, B, C, D>>,
    val parent: MappedFlow4<S, A, B, C, D>
) : FlowCollector<S> {
    /**
     * Properties are read in order 1 to 4 from the same state, and a failing getter escapes emit
     * and ends the upstream collection.
     */
    override suspend fun emit(value: S) {
        upstream.emit(
            ValueTuple4(
                parent.property1.get(value),
                parent.property2.get(value),
                parent.property3.get(value),
                parent.property4.get(value)
            )
        )
    }
}
