/*
 * Serves LoginRouter for the login module from app-wide pieces. AppLifecycle's activity stack
 * gives the current screen and the Lua pages to close, and KV gives stored values. AccountKit and
 * AccountManager give login state, and AvatarFileService and LoginNavigator, found through
 * AppAssembler, build the intents. The login in progress lives in tempUser until resetState swaps
 * in a fresh one. Every stub at the end calls unused(), which throws
 * UnsupportedOperationException, so calling any of them fails at once.
 */
package com.talvetra.android.login.router2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.talvetra.android.login.service.AvatarFileService
import com.talvetra.android.login.temp.LoginTempUser
import com.talvetra.android.mvvm.base.data.bean.LoginRegisterTransmitBean
import com.talvetra.framework.base.BaseActivity
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.framework.location.LocationCache
import com.talvetra.framework.location.LocationReporter
import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.NetUtils
import com.talvetra.mmutil.app.AppContext
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.moarch.account.AccountManager
import com.talvetra.moarch.account.AccountKit
import com.talvetra.momo.AppLifecycle
import com.talvetra.momo.luaview.LuaViewActivity
import com.talvetra.momo.webview.activity.WebviewActivity
import info.xudshen.android.appasm.AppAssembler
import org.json.JSONObject
import java.io.File

/**
 * The login module's access to the app: the screens it runs in, the login screen, and the login
 * in progress. Members that nothing in this app calls are not served.
 */
class LoginRouterImpl : LoginRouter {
    /**
     * resetState replaces it rather than clearing it, so a caller still holding the old object
     * keeps that object's data.
     */
    private var tempUser = LoginTempUser()

    /** The newest open screen that is not closing (the app's activity stack, kept from its start). */
    override fun getCurrentActivity(): Activity? = AppLifecycle.lifecycleStack.lastOrNull { !it.isFinishing }

    override fun getAppContext(): Context = AppContext.getContext()

    /**
     * Returns the live object, so changes made through it stay until resetState.
     */
    override fun getTempUser(): LoginTempUser = tempUser

    override fun resetState() {
        tempUser = LoginTempUser()
    }

    /**
     * Gives the cached last location rather than a new fix, and may be null.
     */
    override fun getLocation(): Location? = LocationCache.getLastLocation()

    /** Where a login entry leads: the home screen when an account is logged in, else the login page. */
    override fun getLoginIntent(context: Context, fromLock: Boolean, targetPage: Boolean, forceShow: Boolean): Intent =
        if (AccountKit.getAccountManager().isLoggedIn()) {
            // Neither branch reads fromLock, targetPage or forceShow.
            AppAssembler.getService(AvatarFileService::class.java).getMainTabIntent(context, false, false, false)
        } else {
            // If createLoginRegisterIntent returns null, the !! throws here.
            AppAssembler.getService(LoginNavigator::class.java).createLoginRegisterIntent(context, LoginRegisterTransmitBean(), 1)!!
        }

    override fun startLogin(context: Context) {
        val intent = getLoginIntent(context, false, false, false)
        // A context that is not an Activity has no task to start into. Without
        // FLAG_ACTIVITY_NEW_TASK, Android rejects the startActivity call.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Closes the login flow's pages (the Lua-hosted screens). */
    override fun finishAll() {
        // Only LuaViewActivity screens are finished; other activities in the stack stay open.
        AppLifecycle.lifecycleStack.filterIsInstance<LuaViewActivity>().forEach { it.finish() }
    }

    /**
     * Only a BaseActivity has closeDialog. Any other screen in front, or no screen at all, is left
     * as it is.
     */
    override fun dismissDialog() {
        (getCurrentActivity() as? BaseActivity)?.closeDialog()
    }

    override fun openUrl(context: Context, url: String, title: String) {
        WebviewActivity.startWithTitle(context, url, title)
    }

    /**
     * Same as dismissDialog: it closes the dialog of the screen in front.
     */
    override fun hideLoading() {
        dismissDialog()
    }

    /** Whether the current account's login protection is on (1) or off (0). */
    override fun setLoginStatus(status: Int) {
        KV.saveUserValue("login_protection_status", status)
    }

    /**
     * Reads AccountManager's instance, while getLoginIntent reads the manager from AccountKit.
     */
    override fun isLoggedIn(): Boolean = AccountManager.getInstance().isLoggedIn()

    /** The value saved under key, "" when there is none. */
    override fun getKeyValue(key: String): String = KV.getString(key, "")

    /** Redraws the screen in front (callable from any thread). */
    override fun refreshUi() {
        // Posting moves the invalidate onto the main thread. The screen is looked up when the task
        // runs, not when it is posted.
        MainThreadExecutor.post { getCurrentActivity()?.window?.decorView?.invalidate() }
    }

    override fun checkPermission(permission: String, onGranted: () -> Unit, onDenied: () -> Unit) {
        // Only checks the permission and never requests it, so onDenied also runs for a permission
        // the user was never asked about.
        if (ContextCompat.checkSelfPermission(getAppContext(), permission) == PackageManager.PERMISSION_GRANTED) onGranted() else onDenied()
    }

    override fun isNetworkAvailable(): Boolean = NetUtils.isNetworkAvailable()

    override fun jumpToHome(activity: Activity, fromLogin: Boolean, isFirstLogin: Boolean, forceLogin: Boolean) {
        // Starts from the given activity, so no NEW_TASK flag is needed.
        activity.startActivity(AppAssembler.getService(AvatarFileService::class.java).getMainTabIntent(activity, fromLogin, isFirstLogin, forceLogin))
    }

    /** Reports a known position of the new account to the server; the caller's flow goes on (false). */
    override fun tryUploadLocation(activity: Activity, key: String, type: Int, address: String, latitude: Double, longitude: Double, extra: String, force: Boolean): Boolean {
        // A position of exactly 0.0, 0.0 counts as no position and nothing is sent. A single zero
        // coordinate is still reported.
        if (latitude != 0.0 || longitude != 0.0) {
            // key, type, address, extra and force are not read; the other arguments are fixed
            // values.
            LocationReporter.report("register", latitude, longitude, 0f, false, 0)
        }
        return false
    }

    /**
     * Each stub returns the Nothing from unused(), which fits any declared return type, and throws
     * when called.
     */
    override fun setUnreadCount(count: Int) = unused()
    override fun setCountdownText(view: TextView, count: Int, colorNormal: Int, colorDisabled: Int) = unused()
    override fun getLoginStep(): Int = unused()
    override fun getPhoneNumber(): String = unused()
    override fun openPageForResult(activity: Activity, step: Int, data: Int) = unused()
    override fun openVerify(activity: Activity, autoLogin: Boolean, token: String, sendCode: Boolean, forceVerify: Boolean?) = unused()
    override fun clearLoginState() = unused()
    override fun setAutoLogin(sendCode: Boolean) = unused()
    override fun saveBitmap(key: String, bitmap: Bitmap, quality: Int, overwrite: Boolean): File = unused()
    override fun getSessionToken(): String = unused()
    override fun showToast(message: String) = unused()
    override fun getParams(): Map<String, String> = unused()
    override fun getTaskExecutor(): TaskExecutor = unused()
    override fun getClassByName(name: String): Class<*> = unused()
    override fun isValidPhone(phone: String): Boolean = unused()
    override fun reportLoginEvent(key: String, error: String, data: JSONObject, success: Boolean, detail: String, duration: Long?) = unused()
    override fun createLoginReceiver(context: Context, callback: (Intent) -> Unit): BaseReceiver = unused()
    override fun extractImageFile(intent: Intent): File = unused()
    override fun recordLoginResult(account: String, result: String, code: Int, autoLogin: Boolean) = unused()
    override fun removeAccount(account: String) = unused()
    override fun saveAccount(key: String) = unused()
    override fun handleAction(action: String, activity: Activity) = unused()
    override fun uploadLocation(activity: Activity, key: String, type: Int, address: String, latitude: Double, longitude: Double, extra: String) = unused()
    override fun clearCache() = unused()
    override fun isMultiAccountEnabled(): Boolean = unused()

    /**
     * The Nothing return type lets every stub above compile whatever its declared return type.
     */
    private fun unused(): Nothing = throw UnsupportedOperationException("not used in this app")
}
