/*
 * Builds A/B-test upload work for the UseCase base, wired to the shared thread executor and
 * post-execution thread. Each build wraps the params in a new AbTestUploadCallable, and the post
 * runs only once that Flowable is subscribed.
 */
package com.talvetra.android.mvvm.oppokeychain.api

import com.talvetra.framework.rxjava.executor.impl.ExecutorFactory
import com.talvetra.framework.rxjava.interactor.UseCase
import io.reactivex.Flowable

class AbTestUploadUseCase : UseCase<Boolean, Map<String, String>>(ExecutorFactory.getInstance().getThreadExecutor(), ExecutorFactory.getInstance().getPostExecutionThread()) {
    override fun buildUseCaseFlowable(t: Map<String, String>?): Flowable<Boolean> {
        return Flowable.fromCallable(AbTestUploadCallable(t))
    }
}
