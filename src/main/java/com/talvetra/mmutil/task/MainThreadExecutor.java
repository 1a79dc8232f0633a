package com.talvetra.mmutil.task;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread; cancelAllTasks drops what has not run yet. */
public final class MainThreadExecutor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void cancelAllTasks() {
        handler.removeCallbacksAndMessages(null);
    }
}
