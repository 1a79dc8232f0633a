/*
 * Holds one process-wide, unbounded FIFO of Runnables. Any caller may add a task. The
 * package-private take, poll and isEmpty serve the side that runs the tasks.
 */
package com.talvetra.autotracker.android.sdk;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue of tracking tasks that TrackTaskManagerThread runs in order.
 */
public class TrackTaskManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final TrackTaskManager sInstance = new TrackTaskManager();
    private final LinkedBlockingQueue<Runnable> mTrackEventTasks = new LinkedBlockingQueue<>();

    public static TrackTaskManager getInstance() {
        return sInstance;
    }

    public void addTrackEventTask(Runnable trackEventTask) {
        // On this unbounded queue, add does not wait for room; a null task throws
        // NullPointerException.
        mTrackEventTasks.add(trackEventTask);
    }

    Runnable takeTrackEventTask() throws InterruptedException {
        // Waits until a task arrives, and throws InterruptedException if the waiting thread is
        // interrupted.
        return mTrackEventTasks.take();
    }

    Runnable pollTrackEventTask() {
        // Returns null at once when the queue is empty, without waiting.
        return mTrackEventTasks.poll();
    }

    boolean isEmpty() {
        return mTrackEventTasks.isEmpty();
    }
}
