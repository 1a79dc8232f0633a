package com.talvetra.molive;

import android.app.Activity;
import android.app.Application;

import com.talvetra.android.callback.BaseCallbackHelper;
import com.talvetra.mmutil.app.AppContext;

import java.lang.ref.WeakReference;

/**
 * Knows the app's screen on top (the last one resumed), from when it is first asked for.
 */
public class AppManager extends BaseCallbackHelper {
    private static AppManager instance;
    private WeakReference<Activity> top = new WeakReference<>(null);

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
            ((Application) AppContext.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public Activity getTopActivity() {
        return top.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        top = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (top.get() == activity) {
            top = new WeakReference<>(null);
        }
    }
}
