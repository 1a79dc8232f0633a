package com.talvetra.mmutil.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvetra.http.exception.HttpBaseException;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.toast.Toaster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs work off the main thread. A Task runs executeTask on a worker thread and its callbacks
 * (onPreTask, onTaskSuccess or onTaskError, onTaskFinish) on the main thread; an error is logged by
 * default and a server's message ("em") shown. Tasks are kept under a tag so that a screen can cancel
 * its own. Runnables go to the pool of their type.
 */
public final class TaskExecutor {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Map<Integer, ExecutorService> pools = new ConcurrentHashMap<>();
    private static final Map<Object, List<Task<?, ?, ?>>> tasksByTag = new ConcurrentHashMap<>();

    private TaskExecutor() {
    }

    private static ExecutorService pool(int type) {
        return pools.computeIfAbsent(type, t -> Executors.newCachedThreadPool());
    }

    public static void execute(int type, Runnable runnable) {
        pool(type).execute(runnable);
    }

    public static void execute(Object tag, Task<?, ?, ?> task) {
        tasksByTag.computeIfAbsent(tag, t -> new CopyOnWriteArrayList<>()).add(task);
        task.tag = tag;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.start();
        } else {
            mainHandler.post(task::start);
        }
    }

    public static void cancelAllTasksByTag(Object tag) {
        List<Task<?, ?, ?>> tasks = tasksByTag.remove(tag);
        if (tasks != null) {
            for (Task<?, ?, ?> task : tasks) {
                task.cancel(true);
            }
        }
    }

    public static void cancelAllTasks() {
        for (Object tag : new ArrayList<>(tasksByTag.keySet())) {
            cancelAllTasksByTag(tag);
        }
    }

    /** A cancelled task gets no success or error callback, only onTaskFinish if it had started. */
    public abstract static class Task<Params, Progress, Result> {
        private volatile boolean cancelled;
        private final AtomicBoolean finished = new AtomicBoolean();
        private Future<?> future;
        private Object tag;

        public Task() {
        }

        public Task(Context context) {
        }

        protected abstract Result executeTask(Params... params) throws Exception;

        protected void onPreTask() {
        }

        protected void onTaskSuccess(Result result) {
        }

        protected void onTaskError(Exception e) {
            Log4Android.getInstance().error(e);
            if (e instanceof HttpBaseException) {
                Toaster.show(e.getMessage());
            }
        }

        protected void onTaskFinish() {
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void cancel(boolean mayInterruptIfRunning) {
            cancelled = true;
            if (future != null && future.cancel(mayInterruptIfRunning)) {
                mainHandler.post(() -> finish(null, null));
            }
        }

        private void start() {
            if (cancelled) {
                return;
            }
            onPreTask();
            future = pool(0).submit(() -> {
                Result result = null;
                Exception error = null;
                try {
                    // No caller hands in params; null keeps a subclass's typed varargs bridge valid.
                    result = executeTask((Params[]) null);
                } catch (Exception e) {
                    error = e;
                }
                final Result r = result;
                final Exception e = error;
                mainHandler.post(() -> finish(r, e));
            });
        }

        private void finish(Result result, Exception error) {
            if (!finished.compareAndSet(false, true)) {
                return;
            }
            List<Task<?, ?, ?>> tasks = tasksByTag.get(tag);
            if (tasks != null) {
                tasks.remove(this);
            }
            if (!cancelled) {
                if (error == null) {
                    onTaskSuccess(result);
                } else {
                    onTaskError(error);
                }
            }
            onTaskFinish();
        }
    }
}
