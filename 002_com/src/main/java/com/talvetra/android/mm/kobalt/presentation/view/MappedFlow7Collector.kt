/*
 * Wraps a downstream collector so that each incoming state is forwarded as a ValueTuple7 of the
 * parent's seven properties.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.ValueTuple7
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow7Collector<S : ViewState, A, B, C, D, E, F, G>(
    val upstream: FlowCollector<ValueTuple7<A, B, C, D, E, F, G>>,
    val parent: MappedFlow7<S, A, B, C, D, E, F, G>,
) : FlowCollector<S> {
    /**
     * Builds exactly one tuple per state from getters read in order 1 to 7, and any getter
     * exception escapes emit and stops the upstream collection.
     */
    override suspend fun emit(value: S) {
        upstream.emit(
            ValueTuple7(
                parent.property1.get(value),
                parent.property2.get(value),
                parent.property3.get(value),
                parent.property4.get(value),
                parent.property5.get(value),
                parent.property6.get(value),
                parent.property7.get(value),
            )
        )
    }
}
