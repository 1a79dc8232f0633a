package com.talvetra.momo

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/**
 * The app's open activities, oldest first; the application registers it at start (init).
 */
object AppLifecycle : Application.ActivityLifecycleCallbacks {
    @JvmStatic
    val lifecycleStack = Stack<Activity>()

    @JvmStatic
    fun init(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        lifecycleStack.push(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        lifecycleStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
