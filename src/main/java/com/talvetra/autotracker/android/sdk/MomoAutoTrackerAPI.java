/*
 * One instance holds the application context, the debug mode and the fragment allow and ignore
 * sets. The options, the task thread and the published instance are static. startWithConfigOptions
 * builds a fresh instance, registers its Activity lifecycle callbacks, starts the task thread on
 * first use and then publishes the instance. Option setters write straight into the shared stored
 * options. appBecomeActive turns a session change into a config pull, and appEnterBackground turns
 * it into a flush on the thread pool.
 */
package com.talvetra.autotracker.android.sdk;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.talvetra.autotracker.android.sdk.autotrack.ActivityLifecycleCallbacks;
import com.talvetra.autotracker.android.sdk.constant.ThreadNameConstants;
import com.talvetra.autotracker.android.sdk.data.MATDBManager;
import com.talvetra.autotracker.android.sdk.remote.MATSDKConfigManager;
import com.talvetra.autotracker.android.sdk.util.MATLog;
import com.talvetra.autotracker.android.sdk.util.MATThreadPools;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tracker's entry. The app's start calls startWithConfigOptions once; until then
 * sharedInstance() answers MATAPIEmptyImplementation, which tracks nothing.
 */
public class MomoAutoTrackerAPI {
    private static final String VERSION = "1.0.0";
    /**
     * 30 × 1000 = 30,000 ms, that is 30 seconds.
     */
    private static final int SESSION_INTERVAL_TIME = 30 * 1000;
    /**
     * Built at class load, so sharedInstance never returns null.
     */
    private static final MomoAutoTrackerAPI sEmptyInstance = new MATAPIEmptyImplementation();
    /**
     * Volatile, so a thread calling sharedInstance sees the instance only after start has set it
     * up.
     */
    private static volatile MomoAutoTrackerAPI sInstance;
    /**
     * Static, not per instance, so a second start replaces the options that every earlier instance
     * reads too.
     */
    private static MATConfigOptions mConfigOptions;
    /**
     * Created once per process; later starts reuse the running thread.
     */
    private static TrackTaskManagerThread sTrackTaskManagerThread;

    private Context mContext;
    private DebugMode mDebugMode = DebugMode.DEBUG_OFF;
    private boolean mTrackFragmentAppViewScreen;
    private final Set<Class<?>> mAutoTrackFragments = new HashSet<>();
    private final Set<Class<?>> mIgnoredFragments = new HashSet<>();

    public enum DebugMode {
        DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK
    }

    MomoAutoTrackerAPI() {
    }

    /**
     * Sets the tracker up for this application: its options, the Activity lifecycle tracking and
     * the task thread.
     */
    public static synchronized MomoAutoTrackerAPI startWithConfigOptions(Context context, MATConfigOptions configOptions) {
        MomoAutoTrackerAPI instance = new MomoAutoTrackerAPI();
        instance.mContext = context.getApplicationContext();
        // Keeps the result of clone(), not the caller's object, and the setters below write into
        // what was kept.
        mConfigOptions = configOptions.clone();
        MATLog.setEnableLog(mConfigOptions.mLogEnabled);
        ((Application) instance.mContext).registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks(instance, instance.mContext));
        // The method is synchronized, so two concurrent starts can't both create a thread.
        if (sTrackTaskManagerThread == null) {
            sTrackTaskManagerThread = new TrackTaskManagerThread();
            new Thread(sTrackTaskManagerThread, ThreadNameConstants.THREAD_TASK_QUEUE).start();
        }
        // Published last, after the context, options, callbacks and thread are in place.
        sInstance = instance;
        return instance;
    }

    public static MomoAutoTrackerAPI sharedInstance() {
        return sInstance != null ? sInstance : sEmptyInstance;
    }

    public static MATConfigOptions getConfigOptions() {
        return mConfigOptions;
    }

    public Context getContext() {
        return mContext;
    }

    public String getSDKVersion() {
        return VERSION;
    }

    /** Milliseconds in the background after which the next start counts as a new session. */
    public int getSessionIntervalTime() {
        return SESSION_INTERVAL_TIME;
    }

    void enableAutoTrack(int eventType) {
        // OR only adds bits: a mask of 1 enabled with 2 becomes 3, and nothing here clears a type.
        mConfigOptions.mAutoTrackEventType |= eventType;
    }

    public boolean isAutoTrackEnabled() {
        return mConfigOptions.mAutoTrackEventType != MATEventType.TYPE_NONE;
    }

    public void enableAutoTrackFragment(Class<?> fragment) {
        mAutoTrackFragments.add(fragment);
    }

    public void enableAutoTrackFragments(List<Class<?>> fragmentsList) {
        mAutoTrackFragments.addAll(fragmentsList);
    }

    public void ignoreAutoTrackFragment(Class<?> fragment) {
        mIgnoredFragments.add(fragment);
    }

    public void ignoreAutoTrackFragments(List<Class<?>> fragmentsList) {
        mIgnoredFragments.addAll(fragmentsList);
    }

    public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
        mIgnoredFragments.remove(fragment);
    }

    public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentsList) {
        mIgnoredFragments.removeAll(fragmentsList);
    }

    public void trackFragmentAppViewScreen() {
        mTrackFragmentAppViewScreen = true;
    }

    public boolean isTrackFragmentAppViewScreenEnabled() {
        return mTrackFragmentAppViewScreen;
    }

    /** Tracked when fragment tracking is on, the fragment is not ignored and, if a list was given, on it. */
    public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
        // With tracking on and both sets empty, every fragment is tracked. With an allow set {A},
        // fragment B is not. A fragment in both sets is not tracked, since the ignore check wins.
        return mTrackFragmentAppViewScreen && !mIgnoredFragments.contains(fragment)
                && (mAutoTrackFragments.isEmpty() || mAutoTrackFragments.contains(fragment));
    }

    public boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> aClass) {
        // Either annotation on the class skips that activity's page view.
        return aClass.isAnnotationPresent(MATIgnoreTrackAppViewScreen.class)
                || aClass.isAnnotationPresent(MATIgnoreTrackAppViewScreenAndAppClick.class);
    }

    public long getMaxCacheSize() {
        return mConfigOptions.mMaxCacheSize;
    }

    public void setMaxCacheSize(long maxCacheSize) {
        mConfigOptions.setMaxCacheSize(maxCacheSize);
    }

    /** A new session: the element config is pulled again. */
    public void appBecomeActive() {
        MATSDKConfigManager.getInstance(mContext).pullSDKConfig(null);
    }

    /** The session ended: stored events go up. */
    public void appEnterBackground() {
        flush();
    }

    public void flush() {
        // Returns at once; the database flush runs later on the shared pool.
        MATThreadPools.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MATDBManager.getInstance(mContext).flush();
            }
        });
    }

    public void enableLog(boolean enable) {
        // Updates both the stored option and the live logger, so the two stay in step.
        mConfigOptions.enableLog(enable);
        MATLog.setEnableLog(enable);
    }

    public void setDebugMode(DebugMode debugMode) {
        mDebugMode = debugMode;
    }

    public boolean isDebugMode() {
        // DEBUG_ONLY and DEBUG_AND_TRACK both count as debug.
        return mDebugMode != DebugMode.DEBUG_OFF;
    }

    public void setServerUrl(String serverUrl) {
        mConfigOptions.setServerUrl(serverUrl);
    }

    public void setServerUrl(String serverUrl, boolean enableAutoDiskCache) {
        setServerUrl(serverUrl);
    }

    public String getServerUrl() {
        return mConfigOptions.mServerUrl;
    }

    /** The element id that the tracker gives the view instead of its resource id's name. */
    public void setViewID(View view, String viewID) {
        // Stored as a view tag keyed by a resource id, so the id travels with the view.
        view.setTag(R.id.sensors_analytics_tag_view_id, viewID);
    }

    public void setViewID(Dialog dialog, String viewID) {
        // Tags the decor view of the dialog's window.
        setViewID(dialog.getWindow().getDecorView(), viewID);
    }

    public void setViewID(Object view, String viewID) {
        // Anything that is neither a View nor a Dialog is ignored, and null fails both tests too.
        if (view instanceof View) {
            setViewID((View) view, viewID);
        } else if (view instanceof Dialog) {
            setViewID((Dialog) view, viewID);
        }
    }
}
