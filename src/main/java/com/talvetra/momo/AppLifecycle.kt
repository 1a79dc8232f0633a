package com.talvetra.momo

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.talvetra.android.router.momo.AppInfoRouter
import java.util.Stack

/**
 * The app's open activities, oldest first, and whether the app is in front (an activity started):
 * the app state listeners hear it enter and exit. The application registers it at start (init).
 */
object AppLifecycle : Application.ActivityLifecycleCallbacks {
    @JvmStatic
    val lifecycleStack = Stack<Activity>()
    private var started = 0
    private val appStateListeners = LinkedHashMap<String?, AppInfoRouter.AppStateListener?>()

    @JvmStatic
    fun isForeground(): Boolean = started > 0

    /** A listener registered under a key replaces the one before it. */
    @JvmStatic
    fun registerAppStateListener(key: String?, listener: AppInfoRouter.AppStateListener?) {
        appStateListeners[key] = listener
    }

    /** An application starts with none of its activities started. */
    @JvmStatic
    fun init(application: Application) {
        started = 0
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        lifecycleStack.push(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        lifecycleStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) appStateListeners.values.toList().forEach { it?.onAppEnter() }
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) appStateListeners.values.toList().forEach { it?.onAppExit() }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
