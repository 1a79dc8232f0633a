/*
 * View model over LoadListState, with message reducers as receiver lambdas and two loading actions
 * that set loading only when the given state is not loading.
 */
package com.talvetra.android.mm.kobalt.presentation.viewmodel

class LoadListViewModel : KobaltViewModel<LoadListState>(LoadListState()) {

    val setMsgOne: LoadListState.() -> LoadListState = { copy(msg = "1") }
    val setMsgTwo: LoadListState.() -> LoadListState = { copy(msg = "2") }
    val readMsg: (LoadListState) -> Unit = { state -> state.msg }
    val setMsgFour: LoadListState.() -> LoadListState = { copy(msg = "4") }

    val requestLoading = { state: LoadListState ->
        if (!state.loading) {
            // The guard makes repeated calls during a load a no-op.
            setState { copy(loading = true) }
        }
    }

    val retryLoading = { state: LoadListState ->
        if (!state.loading) {
            setState { copy(loading = true) }
        }
    }
}
