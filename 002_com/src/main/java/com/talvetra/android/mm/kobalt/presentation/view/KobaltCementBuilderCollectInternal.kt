/*
 * Lets a builder observe its state flow for as long as a lifecycle owner allows, either as whole
 * states or narrowed to one through seven properties. Each narrowed overload wraps stateFlow in
 * the matching MappedFlowN, which reads the chosen properties from every state into a tuple. It
 * then drops repeats with distinctUntilChanged and hands the result to collectWith, and the Job
 * that collectWith produces is returned to the caller. The action gets the tuple's fields unpacked
 * in the same order as the property arguments.
 */
package com.talvetra.android.mm.kobalt.presentation.view

import androidx.lifecycle.LifecycleOwner
import com.talvetra.android.mm.kobalt.presentation.view.KobaltCementBuilder as CementBuilder
import com.talvetra.android.mm.kobalt.presentation.viewmodel.ViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.reflect.KProperty1

/**
 * Passes each state straight through with no distinctUntilChanged step, so any repeated state that
 * stateFlow emits still reaches action.
 */
public fun <S : ViewState> CementBuilder<S>.collectInternal(
    owner: LifecycleOwner,
    action: suspend (S) -> Unit
): Job {
    return stateFlow.collectWith(owner, action)
}

public fun <S : ViewState, A> CementBuilder<S>.collectInternal(
    owner: LifecycleOwner,
    prop1: KProperty1<S, A>,
    action: suspend (A) -> Unit
): Job {
    // distinctUntilChanged compares each Tuple1 with the one before it using equals, so action
    // runs only when the selected value differs; it.value unwraps the single field.
    return MappedFlow1(stateFlow, prop1).distinctUntilChanged().collectWith(owner) { action(it.value) }
}

public fun <S : ViewState, A, B> CementBuilder<S>.collectInternal(
    owner: LifecycleOwner,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    action: suspend (A, B) -> Unit
): Job {
    // Example, assuming Tuple2 compares its fields: states that give (1, "a"), (1, "a"), (2, "a")
    // produce a second tuple equal to the first, which is dropped, so action runs twice. A change
    // only in an unselected property never triggers action.
    return MappedFlow2(stateFlow, prop1, prop2).distinctUntilChanged().collectWith(owner) { action(it.first, it.second) }
}

public fun <S : ViewState, A, B, C> CementBuilder<S>.collectInternal(
    owner: LifecycleOwner,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    prop3: KProperty1<S, C>,
    action: suspend (A, B, C) -> Unit
): Job {
    return MappedFlow3(stateFlow, prop1, prop2, prop3).distinctUntilChanged()
        .collectWith(owner) { action(it.first, it.second, it.third) }
}

public fun <S : ViewState, A, B, C, D> CementBuilder<S>.collectInternal(
    owner: LifecycleOwner,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    prop3: KProperty1<S, C>,
    prop4: KProperty1<S, D>,
    action: suspend (A, B, C, D) -> Unit
): Job {
    // From four properties upward the tuples are ValueTuple types instead of TupleN, and
    // deduplication depends on their equals in the same way.
    return MappedFlow4(stateFlow, prop1, prop2, prop3, prop4).distinctUntilChanged()
        .collectWith(owner) { action(it.first, it.second, it.third, it.fourth) }
}

public fun <S : ViewState, A, B, C, D, E> CementBuilder<S>.collectInternal(
    owner: LifecycleOwner,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    prop3: KProperty1<S, C>,
    prop4: KProperty1<S, D>,
    prop5: KProperty1<S, E>,
    action: suspend (A, B, C, D, E) -> Unit
): Job {
    return MappedFlow5(stateFlow, prop1, prop2, prop3, prop4, prop5).distinctUntilChanged()
        .collectWith(owner) { action(it.first, it.second, it.third, it.fourth, it.fifth) }
}

public fun <S : ViewState, A, B, C, D, E, F> CementBuilder<S>.collectInternal(
    owner: LifecycleOwner,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    prop3: KProperty1<S, C>,
    prop4: KProperty1<S, D>,
    prop5: KProperty1<S, E>,
    prop6: KProperty1<S, F>,
    action: suspend (A, B, C, D, E, F) -> Unit
): Job {
    return MappedFlow6(stateFlow, prop1, prop2, prop3, prop4, prop5, prop6).distinctUntilChanged()
        .collectWith(owner) {
            action(
                it.first,
                it.second,
                it.third,
                it.fourth,
                it.fifth,
                it.sixth
            )
        }
}

public fun <S : ViewState, A, B, C, D, E, F, G> CementBuilder<S>.collectInternal(
    owner: LifecycleOwner,
    prop1: KProperty1<S, A>,
    prop2: KProperty1<S, B>,
    prop3: KProperty1<S, C>,
    prop4: KProperty1<S, D>,
    prop5: KProperty1<S, E>,
    prop6: KProperty1<S, F>,
    prop7: KProperty1<S, G>,
    action: suspend (A, B, C, D, E, F, G) -> Unit
): Job {
    return MappedFlow7(stateFlow, prop1, prop2, prop3, prop4, prop5, prop6, prop7).distinctUntilChanged()
        .collectWith(owner) {
            action(
                it.first,
                it.second,
                it.third,
                it.fourth,
                it.fifth,
                it.sixth,
                it.seventh
            )
        }
}
