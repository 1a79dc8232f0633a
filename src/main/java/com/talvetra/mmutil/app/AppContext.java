/*
 * Holds one process-wide Context for other helpers; getContext returns null until init runs.
 */
package com.talvetra.mmutil.app;

import android.content.Context;

/** The application context, set once by the application (MvvmApplication.attachBaseContext). */
public final class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        // The application context outlives screens, so keeping it statically holds no activity.
        AppContext.context = app != null ? app : context;
    }

    public static Context getContext() {
        return context;
    }
}
