package com.talvetra.android.mm.kobalt.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import com.talvetra.android.mm.kobalt.domain.usecase.UseCaseExecution
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The state of a screen: an immutable data class, changed through copy. */
interface ViewState

/** Holds one state, changed only through setState; its flow tells every change. */
abstract class KobaltViewModel<S : ViewState>(private val initialState: S) : ViewModel() {
    private val mutableStateFlow = MutableStateFlow(initialState)

    val stateFlow: StateFlow<S> get() = mutableStateFlow

    /** Last delivered value per unique-only subscription id. */
    internal val delivered = HashMap<String, Any?>()

    fun setState(reducer: S.() -> S) {
        mutableStateFlow.update(reducer)
    }

    fun withState(block: (S) -> Unit) {
        block(mutableStateFlow.value)
    }

    fun resetState() {
        mutableStateFlow.value = initialState
    }

    /**
     * Runs the use case for request, handing each stage (LoadingState, then SuccessState for each
     * result or FailState) to reducer, whose state becomes the new one.
     */
    fun <T, P> execute(useCase: UseCaseExecution<T, P>, request: UseCaseRequest<P>, reducer: S.(Async<T>) -> S): Job {
        setState { reducer(LoadingState()) }
        return viewModelScope.launch {
            useCase.build(request).flowOn(useCase.dispatcher)
                .catch { error -> setState { reducer(FailState(error)) } }
                .collect { value -> setState { reducer(SuccessState(value)) } }
        }
    }
}

fun <S : ViewState, R> KobaltViewModel<S>.selectState(selector: (S) -> R): R = selector(stateFlow.value)

/** The stage of a request kept in a state. */
abstract class Async<out T>(val complete: Boolean, val shouldLoad: Boolean)

class LoadingState<out T> : Async<T>(false, false) {
    override fun equals(other: Any?): Boolean = other is LoadingState<*>

    override fun hashCode(): Int = 1
}

data class SuccessState<out T>(val value: T) : Async<T>(true, false)

data class FailState<out T>(val error: Throwable) : Async<T>(true, true)
