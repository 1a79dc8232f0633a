/*
 * Moves tracking tasks from TrackTaskManager's queue onto a single worker thread, so they run one
 * at a time in queue order. run blocks on takeTrackEventTask until stop sets isStop. It then
 * drains the remaining tasks without blocking and shuts the pool down. stop adds an empty task
 * when the queue is empty, so a blocked take wakes up and sees the flag.
 */
package com.talvetra.autotracker.android.sdk;

import com.talvetra.autotracker.android.sdk.util.MATLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TrackTaskManagerThread implements Runnable {

    private volatile boolean isStop = false;
    private TrackTaskManager mTrackTaskManager;
    private ExecutorService mPool;
    private static final int POOL_SIZE = 1;

    TrackTaskManagerThread() {
        try {
            mTrackTaskManager = TrackTaskManager.getInstance();
            // One core thread, a maximum of one thread and an unbounded queue mean tasks run
            // serially. execute does not reject tasks until shutdown.
            mPool = new ThreadPoolExecutor(
                    POOL_SIZE,
                    POOL_SIZE,
                    0,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "TaskExecuteThread");
                        }
                    }
            );
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    boolean isStopped() {
        return isStop;
    }

    @Override
    public void run() {
        try {
            // The volatile flag lets this loop see the write made by stop on another thread.
            while (!isStop) {
                Runnable task = mTrackTaskManager.takeTrackEventTask();
                mPool.execute(task);
            }

            while (true) {
                Runnable task = mTrackTaskManager.pollTrackEventTask();
                if (task == null) {
                    break;
                }

                mPool.execute(task);
            }

            // shutdown lets already queued tasks finish but refuses new ones.
            mPool.shutdown();
        } catch (Exception e) {
            MATLog.printStackTrace(e);
        }
    }

    void stop() {
        isStop = true;
        if (mTrackTaskManager.isEmpty()) {
            mTrackTaskManager.addTrackEventTask(new Runnable() {
                @Override
                public void run() {
                    // do nothing
                }
            });
        }
    }
}
