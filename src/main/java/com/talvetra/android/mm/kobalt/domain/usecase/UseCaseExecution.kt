package com.talvetra.android.mm.kobalt.domain.usecase

import com.talvetra.android.mm.kobalt.domain.fx.UseCaseRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/** A use case: build gives the flow of results for a request; it runs on dispatcher. */
abstract class UseCaseExecution<T, P>(val dispatcher: CoroutineDispatcher) {
    abstract fun build(param: UseCaseRequest<P>): Flow<T>
}
