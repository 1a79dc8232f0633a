/*
 * Wraps a downstream collector so that each incoming state is reduced to its parent's one property
 * and forwarded as a Tuple1.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Tuple1
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow1Collector<S : ViewState, A>(
    val upstream: FlowCollector<Tuple1<A>>,
    val parent: MappedFlow1<S, A>
) : FlowCollector<S> {
    override suspend fun emit(value: S) {
        upstream.emit(Tuple1(parent.property.get(value)))
    }
}
