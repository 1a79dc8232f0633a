/*
 * Wraps a downstream collector so that each incoming state is forwarded as a Tuple2 of the
 * parent's two properties.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import com.talvetra.android.mm.kobalt.presentation.viewmodel.Tuple2
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.flow.FlowCollector

class MappedFlow2Collector<S : ViewState, A, B>(
    val upstream: FlowCollector<Tuple2<A, B>>,
    val parent: MappedFlow2<S, A, B>
) : FlowCollector<S> {
    override suspend fun emit(value: S) {
        // property1 is read before property2, and an exception from either getter escapes emit and
        // ends the upstream collection.
        upstream.emit(
            Tuple2(
                parent.property1.get(value),
                parent.property2.get(value)
            )
        )
    }
}
