/*
 * Each getter reads the app context afresh through AppContext, so nothing about the package is
 * cached. The only state held is startTime. Settings go through KV: setChannel, setDebugMode and
 * isFirstLaunch write them, and getChannel, getAppKey and isFeatureEnabled read them back.
 * Activity and foreground state come from AppLifecycle.
 */
package com.talvetra.android.router.momo

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.webkit.WebSettings
import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.NetUtils
import com.talvetra.mmutil.app.AppContext
import com.talvetra.momo.AppLifecycle
import java.io.File
import java.util.Locale

/**
 * Facts about the installed app and the device, read from the app context and its package; the
 * app's own settings (channel, debug mode, first launch, feature switches, saved bundle values) are
 * kept in KV.
 */
class AppInfoRouterImpl : AppInfoRouter {
    /**
     * Taken when this object is built, so getStartTime reports the time of construction, not of
     * process start.
     */
    private val startTime = System.currentTimeMillis()

    private fun context(): Context = AppContext.getContext()

    private fun packageInfo() = context().packageManager.getPackageInfo(context().packageName, 0)

    override fun getDataDirectory(): File = context().filesDir

    override fun getAppName(): String = context().applicationInfo.loadLabel(context().packageManager).toString()

    override fun getAppVersion(): String = packageInfo().versionName ?: ""

    @Suppress("DEPRECATION")
    override fun getVersionCode(): Int = packageInfo().versionCode

    override fun getBuildNumber(): Int = getVersionCode()

    override fun getAppId(): String? = context().packageName

    override fun getAppKey(): String? = KV.getString("key_app_key", null)

    /**
     * Application.getProcessName exists from API 28; on older devices every process reports the
     * package name instead.
     */
    override fun getProcessName(): String = if (android.os.Build.VERSION.SDK_INT >= 28) android.app.Application.getProcessName() else context().packageName

    override fun getDeviceId(): String = Settings.Secure.getString(context().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    override fun getPackageName(): String = context().packageName

    override fun getBuildType(): String? = if (isDebuggable()) "debug" else "release"

    override fun isInstalled(): Boolean = true

    override fun getTopActivity(): Activity? = AppLifecycle.lifecycleStack.lastOrNull()

    override fun isForeground(): Boolean = AppLifecycle.isForeground()

    /**
     * The infix and binds tighter than !=, so this tests the manifest's debuggable bit, not KV's
     * debug mode.
     */
    override fun isDebuggable(): Boolean = context().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun isLowMemory(): Boolean {
        val info = ActivityManager.MemoryInfo()
        (context().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(info)
        return info.lowMemory
    }

    override fun isNetworkAvailable(): Boolean = NetUtils.isNetworkAvailable()

    override fun clearCache() {
        // Deletes each child but keeps the cache directory itself; if the directory can't be
        // listed, listFiles gives null and nothing is deleted.
        context().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Opens the app's launch screen, carrying code as "code". */
    override fun startAppActivity(context: Context?, code: Int) {
        val ctx = context ?: context()
        // An app with no launch intent for its package gets no activity and no error.
        val intent = ctx.packageManager.getLaunchIntentForPackage(ctx.packageName) ?: return
        // A non-Activity context has no task to join, so Android requires NEW_TASK to start an
        // activity from it.
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent.putExtra("code", code))
    }

    /**
     * This value is only stored; isDebuggable reads the manifest flag and never consults it.
     */
    override fun setDebugMode(enabled: Boolean) = KV.saveValue("key_debug_mode", enabled)

    override fun getStartTime(): Long = startTime

    /** True until the first call, which marks the app launched. */
    override fun isFirstLaunch(): Boolean {
        // The flag is saved on the first call, so a second call in the same run already returns
        // false.
        val first = !KV.getBoolean("key_launched", false)
        if (first) KV.saveValue("key_launched", true)
        return first
    }

    override fun getChannel(): String? = KV.getString("key_channel", null)

    override fun getUserAgent(): String? = WebSettings.getDefaultUserAgent(context())

    /**
     * A feature named "chat" is read from key_feature_chat; a null name or an unsaved key gives
     * false.
     */
    override fun isFeatureEnabled(featureName: String?): Boolean = featureName != null && KV.getBoolean("key_feature_$featureName", false)

    override fun registerAppStateListener(key: String?, listener: AppInfoRouter.AppStateListener?) =
        AppLifecycle.registerAppStateListener(key, listener)

    override fun setChannel(channel: String?) = KV.saveValue("key_channel", channel)

    override fun getLanguage(): String = Locale.getDefault().language

    /** Saves the bundle's value under key in KV as text. */
    @Suppress("DEPRECATION")
    override fun saveBundleValue(bundle: Bundle?, key: String?) {
        if (bundle == null || key == null) return
        // Bundle.get returns the value untyped, or null for an absent key, and that is what KV
        // receives.
        KV.saveValue(key, bundle.get(key))
    }
}
