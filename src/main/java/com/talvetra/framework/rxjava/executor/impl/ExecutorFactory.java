/*
 * Holds one process-wide pair for UseCase: a pool of daemon threads for the work, and the Android
 * main-thread scheduler for the results.
 */
package com.talvetra.framework.rxjava.executor.impl;

import com.talvetra.framework.rxjava.executor.PostExecutionThread;
import com.talvetra.framework.rxjava.executor.ThreadExecutor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The executors use cases run on: a small thread pool, results on the main thread. */
public final class ExecutorFactory {
    private static final ExecutorFactory INSTANCE = new ExecutorFactory();

    private final ThreadExecutor threadExecutor = new JobExecutor();
    /**
     * Each getScheduler call returns AndroidSchedulers.mainThread().
     */
    private final PostExecutionThread postExecutionThread = AndroidSchedulers::mainThread;

    public static ExecutorFactory getInstance() {
        return INSTANCE;
    }

    public ThreadExecutor getThreadExecutor() {
        return threadExecutor;
    }

    public PostExecutionThread getPostExecutionThread() {
        return postExecutionThread;
    }

    private static final class JobExecutor extends ThreadPoolExecutor implements ThreadExecutor {
        JobExecutor() {
            // Because the queue has no bound, tasks wait for the 3 core threads rather than start
            // new ones, so the limit of 5 is not reached. Daemon threads do not keep the process
            // alive.
            super(3, 5, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
                Thread thread = new Thread(r, "use-case");
                thread.setDaemon(true);
                return thread;
            });
        }
    }
}
