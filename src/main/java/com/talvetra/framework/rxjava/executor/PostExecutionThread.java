package com.talvetra.framework.rxjava.executor;

import io.reactivex.Scheduler;

/** Where use cases deliver their results. */
public interface PostExecutionThread {
    Scheduler getScheduler();
}
