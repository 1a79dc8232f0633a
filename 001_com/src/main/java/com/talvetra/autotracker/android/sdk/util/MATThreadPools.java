/*
 * Provides one lazily created instance that fronts a static single-thread executor with an
 * unbounded queue. Tasks therefore run one at a time, in submission order, on threads named
 * "AutoTrackerTask #n". Each submission is logged with the active count, pool size and queue
 * length. After shutDown or shutdownNow, new tasks are rejected, and the rejection handler drops
 * them without notice.
 */
package com.talvetra.autotracker.android.sdk.util;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class MATThreadPools {
    
    static String TAG = MATThreadPools.class.getSimpleName();

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Core and maximum of 1 give exactly one worker thread.
     */
    private static final int CORE_POOL_SIZE = 1;
    private static final int MAXIMUM_POOL_SIZE = 1;
    private static final int KEEP_ALIVE_SECONDS = 60;

    /**
     * The queue is unbounded, so a running pool never rejects tasks for lack of room. Rejection
     * happens only after shutdown.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue();
    private static final ThreadFactory sThreadFactory;

    static {
        sThreadFactory = new ThreadFactory() {
            // Numbering starts at 1. A worker replaced after a task throws takes the next number,
            // for example #2.
            private final AtomicInteger mCount = new AtomicInteger(1);

            public Thread newThread(Runnable r) {
                return new Thread(r, "AutoTrackerTask #" + this.mCount.getAndIncrement());
            }
        };
    }

    /**
     * Drops rejected tasks silently, with no exception and no log.
     */
    private static class RejectedHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        }
    }

    private static ExecutorService THREAD_POOL_EXECUTOR;
    private static MATThreadPools instance;

    private MATThreadPools() {
        initThreadPool();
    }

    public static MATThreadPools getInstance() {
        // The instance is created once under the class lock. The pool behind it is static and is
        // never rebuilt after shutdown.
        if (instance == null) {
            synchronized (MATThreadPools.class) {
                if (instance == null) {
                    instance = new MATThreadPools();
                }
            }
        }
        return instance;
    }

    private void initThreadPool() {
        MATLog.i("核心线程数(即CPU数量):", CORE_POOL_SIZE + "");
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                sPoolWorkQueue,
                sThreadFactory,
                new RejectedHandler()
        ) {

            public void execute(Runnable command) {
                // Logs after the hand-off, so the figures already include the task just submitted,
                // either running or queued.
                super.execute(command);
                MATLog.i(TAG, "ActiveCount=" + getActiveCount());
                MATLog.i(TAG, "PoolSize=" + getPoolSize());
                MATLog.i(TAG, "Queue=" + getQueue().size());
            }
        };
    }

    public void execute(Runnable runnable) {
        THREAD_POOL_EXECUTOR.execute(runnable);
    }

    /**
     * shutdown would still run queued tasks. Clearing the queue right after discards them, so only
     * the task already running finishes.
     */
    public void shutDown() {
        THREAD_POOL_EXECUTOR.shutdown();
        sPoolWorkQueue.clear();
    }

    /**
     * Interrupts the running task and returns the queued tasks that never started.
     */
    public List<Runnable> shutdownNow() {
        return THREAD_POOL_EXECUTOR.shutdownNow();
    }
}
