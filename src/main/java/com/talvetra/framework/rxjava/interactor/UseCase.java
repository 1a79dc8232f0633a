/*
 * Subclasses build a Flowable from params. execute subscribes to it, so the work runs on the
 * thread executor and results reach the subscriber on the post-execution scheduler. Every
 * subscription is kept until cancel.
 */
package com.talvetra.framework.rxjava.interactor;

import com.talvetra.framework.rxjava.executor.PostExecutionThread;
import com.talvetra.framework.rxjava.executor.ThreadExecutor;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

/** A piece of work built as a Flowable, run on the thread executor and observed on the post-execution thread. */
public abstract class UseCase<T, P> {
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CompositeDisposable disposables = new CompositeDisposable();

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Flowable<T> buildUseCaseFlowable(P params);

    public void execute(DisposableSubscriber<T> subscriber, P params) {
        // subscribeWith returns the subscriber itself, which is a Disposable, so it is tracked for
        // cancel.
        disposables.add(buildUseCaseFlowable(params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(subscriber));
    }

    public void cancel() {
        // clear disposes every running subscription but leaves the container usable, so execute
        // can be called again after cancel.
        disposables.clear();
    }
}
