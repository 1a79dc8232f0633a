/*
 * Runs DownloadTasks on one worker thread, in the order set by Entry.compareTo. Each run fetches
 * the bytes from the file's current length onward and appends them. It then sets DONE or FAILED. A
 * task added while no worker exists runs at once and skips the queue's ordering.
 */
package com.talvetra.downloader;

import com.talvetra.downloader.bean.DownloadTask;
import com.talvetra.downloader.http.DownloadResponse;
import com.talvetra.downloader.util.Md5Utils;
import com.talvetra.downloader.util.RangeRequester;
import com.talvetra.mmutil.log.Log4Android;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs download tasks one at a time, the highest priority first (equal ones in the order added).
 * A task continues its file from the bytes already there and is done when the file matches its md5.
 */
public class TaskDispatcher {
    /**
     * Breaks ties between equal priorities. PriorityBlockingQueue alone does not keep the order in
     * which equal entries were added.
     */
    private final AtomicLong mSequence = new AtomicLong();
    /**
     * The pool has one core thread and no more. The queue is unbounded, so execute does not reject
     * a task unless the pool is shut down.
     */
    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
            new PriorityBlockingQueue<Runnable>());

    public void addTask(DownloadTask task, int priority) {
        mExecutor.execute(new Entry(task, priority, mSequence.getAndIncrement()));
    }

    private static void download(DownloadTask task) {
        // A file that does not exist has length 0, so the download starts from the beginning.
        DownloadResponse response = RangeRequester.fetchRange(task.url, task.file.length(), 0);
        // A null response sets FAILED and leaves the file as it was.
        if (response == null) {
            task.status = DownloadTask.STATUS_FAILED;
            return;
        }
        // Append mode places the new bytes after the ones already in the file.
        try (InputStream in = response.getInputStream(); FileOutputStream out = new FileOutputStream(task.file, true)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Bytes written before the failure stay in the file, so a later run continues from
            // them.
            Log4Android.getInstance().error(e);
            task.status = DownloadTask.STATUS_FAILED;
            return;
        }
        // With no md5 given, the file is accepted. Otherwise the hex comparison ignores case.
        boolean valid = task.md5 == null || task.md5.equalsIgnoreCase(Md5Utils.md5OfFile(task.file));
        if (!valid) {
            // The rejected file is removed, so a retry starts again from byte 0.
            task.file.delete();
        }
        task.status = valid ? DownloadTask.STATUS_DONE : DownloadTask.STATUS_FAILED;
    }

    private static final class Entry implements Runnable, Comparable<Entry> {
        final DownloadTask task;
        final int priority;
        final long sequence;

        Entry(DownloadTask task, int priority, long sequence) {
            this.task = task;
            this.priority = priority;
            this.sequence = sequence;
        }

        @Override
        public void run() {
            download(task);
        }

        @Override
        public int compareTo(Entry other) {
            // Higher priority comes first. For priorities 5 and 1, Integer.compare(1, 5) is -1, so
            // 5 sorts ahead. Equal priorities fall back to the lower sequence.
            return priority != other.priority ? Integer.compare(other.priority, priority) : Long.compare(sequence, other.sequence);
        }
    }
}
