/*
 * Declares what a router must supply about the running app: identity and build values, runtime
 * state such as foreground, top activity, memory, network and debug mode, a data directory, and a
 * few actions like clearing cache, starting an activity by code and saving a bundle value.
 * AppStateListener receives exit and enter callbacks and is registered under a string key.
 */
package com.talvetra.android.router.momo

import android.app.Activity
import android.content.Context
import android.os.Bundle
import java.io.File

interface AppInfoRouter {
    interface AppStateListener {

        fun onAppExit()

        fun onAppEnter()

    }

    fun getDataDirectory(): File

    fun getAppName(): String

    fun getAppVersion(): String

    fun getVersionCode(): Int

    fun getBuildNumber(): Int

    fun getAppId(): String?

    fun getAppKey(): String?

    fun getProcessName(): String

    fun getDeviceId(): String

    fun getPackageName(): String

    fun getBuildType(): String?

    fun isInstalled(): Boolean

    fun getTopActivity(): Activity?

    fun isForeground(): Boolean

    fun isDebuggable(): Boolean

    fun isLowMemory(): Boolean

    fun isNetworkAvailable(): Boolean

    fun clearCache()

    fun startAppActivity(context: Context?, code: Int)

    fun setDebugMode(enabled: Boolean)

    fun getStartTime(): Long

    fun isFirstLaunch(): Boolean

    fun getChannel(): String?

    fun getUserAgent(): String?

    fun isFeatureEnabled(featureName: String?): Boolean

    fun registerAppStateListener(key: String?, listener: AppStateListener?)

    fun setChannel(channel: String?)

    fun getLanguage(): String

    fun saveBundleValue(bundle: Bundle?, key: String?)

}
