/*
 * Wraps a downstream collector so that each incoming state is forwarded as a Tuple3 of the
 * parent's three properties.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Tuple3
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow3Collector<S : ViewState, A, B, C>(
    val upstream: FlowCollector<Tuple3<A, B, C>>,
    val parent: MappedFlow3<S, A, B, C>
) : FlowCollector<S> {
    /**
     * Builds exactly one tuple per state, with no filtering, and suspends until the downstream
     * collector has handled it, which holds back upstream.
     */
    override suspend fun emit(value: S) {
        upstream.emit(
            Tuple3(
                parent.property1.get(value),
                parent.property2.get(value),
                parent.property3.get(value)
            )
        )
    }
}
