package com.talvetra.autotracker.android.sdk.autotrack;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerHelper;
import com.talvetra.autotracker.android.sdk.TrackTaskManager;

/**
 * Tracks the app's sessions and page views from its Activities: the first started Activity begins
 * a session, each started Activity is checked as a page (its canonical class name) on the task
 * thread, and the last stopped one ends the session. The messages run on one tracker thread
 * (LifecycleHandler).
 */
public class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static HandlerThread sThread;

    final MomoAutoTrackerAPI momoAutoTrackerInstance;
    final LifecycleHandler mHandler;
    private final Context mContext;
    /** Started Activities; while above zero the session timer runs. */
    int mStartTimerCount;
    long messageReceiveTime;

    public ActivityLifecycleCallbacks(MomoAutoTrackerAPI instance, Context context) {
        momoAutoTrackerInstance = instance;
        mContext = context;
        synchronized (ActivityLifecycleCallbacks.class) {
            if (sThread == null) {
                sThread = new HandlerThread("MATLifecycleThread");
                sThread.start();
            }
        }
        mHandler = new LifecycleHandler(this, sThread.getLooper());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mHandler.sendMessage(mHandler.obtainMessage(100, activity.getClass()));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mHandler.sendMessage(mHandler.obtainMessage(200, activity.getClass()));
    }

    void handleStartedMessage(Message msg) {
        if (mStartTimerCount++ == 0) {
            momoAutoTrackerInstance.appBecomeActive();
            mHandler.sendEmptyMessage(300);
        }
        final Class<?> activityClass = (Class<?>) msg.obj;
        if (!momoAutoTrackerInstance.isActivityAutoTrackAppViewScreenIgnored(activityClass)) {
            TrackTaskManager.getInstance().addTrackEventTask(new Runnable() {
                @Override
                public void run() {
                    MomoAutoTrackerHelper.checkSdkConfig(mContext, null, activityClass.getCanonicalName());
                }
            });
        }
    }

    void handleStoppedMessage(Message msg) {
        if (mStartTimerCount > 0 && --mStartTimerCount == 0) {
            Message end = mHandler.obtainMessage(0);
            end.getData().putBoolean("app_reset_state", true);
            mHandler.sendMessage(end);
        }
    }

    /** The session ended. */
    void resetState() {
        momoAutoTrackerInstance.appEnterBackground();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
