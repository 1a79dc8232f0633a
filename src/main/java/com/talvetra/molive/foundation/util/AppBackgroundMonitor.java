/*
 * Feeds one listener from two sources: an app-state listener registered with AppLifecycle under a
 * per-instance key, and a screen-off broadcast receiver on the activity. start must come before
 * stop, because calling unregisterReceiver for a receiver that was never registered throws
 * IllegalArgumentException. The listener can be set or swapped at any time. Each callback reads
 * the field when it fires and does nothing while the field is null.
 */
package com.talvetra.molive.foundation.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talvetra.android.router.momo.AppInfoRouter;
import com.talvetra.momo.AppLifecycle;

/**
 * Tells its listener when the app goes to the background or comes back (the app's lifecycle) and
 * when the screen goes off, from start to stop.
 */
public class AppBackgroundMonitor {
    public interface BackgroundListener {
        void onForeground();

        void onBackground();

        void onScreenOff();
    }

    private final Activity activity;
    /**
     * The identity hash gives each monitor its own key; stop registers null under this same key
     * for this monitor's entry.
     */
    private final String key = "AppBackgroundMonitor@" + System.identityHashCode(this);
    private BackgroundListener listener;
    /**
     * Registered only for ACTION_SCREEN_OFF, so it treats every broadcast it gets as the screen
     * going off and never inspects the intent.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    };

    public AppBackgroundMonitor(Activity activity) {
        this.activity = activity;
    }

    public void setListener(BackgroundListener listener) {
        this.listener = listener;
    }

    public void start() {
        AppLifecycle.registerAppStateListener(key, new AppInfoRouter.AppStateListener() {
            @Override
            public void onAppExit() {
                if (listener != null) {
                    listener.onBackground();
                }
            }

            @Override
            public void onAppEnter() {
                if (listener != null) {
                    listener.onForeground();
                }
            }
        });
        // RECEIVER_NOT_EXPORTED keeps the receiver from getting broadcasts sent by other apps;
        // system broadcasts such as screen-off still arrive.
        activity.registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF), Context.RECEIVER_NOT_EXPORTED);
    }

    public void stop() {
        AppLifecycle.registerAppStateListener(key, null);
        activity.unregisterReceiver(screenReceiver);
    }
}
