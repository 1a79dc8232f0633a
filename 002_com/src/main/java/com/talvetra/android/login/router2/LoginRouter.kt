/*
 * Declares the services the login flow calls out to. These cover login state, page navigation,
 * verification, dialogs and loading, storage, location upload, permissions, event reporting and
 * multi-account status, so login code depends on this interface rather than on a concrete class.
 */
package com.talvetra.android.login.router2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.widget.TextView
import com.talvetra.android.login.temp.LoginTempUser
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.mmutil.task.TaskExecutor
import org.json.JSONObject
import java.io.File

interface LoginRouter {
    fun setLoginStatus(status: Int)
    fun setUnreadCount(count: Int)
    fun setCountdownText(view: TextView, count: Int, colorNormal: Int, colorDisabled: Int)
    fun getLoginStep(): Int
    fun resetState()
    fun getPhoneNumber(): String
    fun openPageForResult(activity: Activity, step: Int, data: Int)
    /**
     * forceVerify is a nullable Boolean, so implementations receive three states: true, false and
     * null.
     */
    fun openVerify(activity: Activity, autoLogin: Boolean, token: String, sendCode: Boolean, forceVerify: Boolean?)
    fun clearLoginState()
    fun setAutoLogin(sendCode: Boolean)
    fun getCurrentActivity(): Activity?
    fun isLoggedIn(): Boolean
    fun saveBitmap(key: String, bitmap: Bitmap, quality: Int, overwrite: Boolean): File
    fun refreshUi()
    fun getSessionToken(): String
    fun showToast(message: String)
    fun getParams(): Map<String, String>
    fun getTaskExecutor(): TaskExecutor
    fun jumpToHome(activity: Activity, fromLogin: Boolean, isFirstLogin: Boolean, forceLogin: Boolean)
    fun getClassByName(name: String): Class<*>
    fun startLogin(context: Context)
    fun getTempUser(): LoginTempUser
    fun isValidPhone(phone: String): Boolean
    /**
     * Nullable, so callers must handle the case where no location is available.
     */
    fun getLocation(): Location?
    fun reportLoginEvent(key: String, error: String, data: JSONObject, success: Boolean, detail: String, duration: Long?)
    /**
     * The result comes back through the onGranted and onDenied callbacks rather than as a return
     * value.
     */
    fun checkPermission(permission: String, onGranted: () -> Unit, onDenied: () -> Unit)
    /**
     * Returns a BaseReceiver, the same base class RefreshMultiAccountRedPointReceiver extends; the
     * callback takes an Intent.
     */
    fun createLoginReceiver(context: Context, callback: (Intent) -> Unit): BaseReceiver
    fun getLoginIntent(context: Context, fromLock: Boolean, targetPage: Boolean, forceShow: Boolean): Intent
    fun extractImageFile(intent: Intent): File
    fun recordLoginResult(account: String, result: String, code: Int, autoLogin: Boolean)
    fun openUrl(context: Context, url: String, title: String)
    fun dismissDialog()
    fun hideLoading()
    fun getAppContext(): Context
    fun getKeyValue(key: String): String
    fun removeAccount(account: String)
    fun isNetworkAvailable(): Boolean
    fun finishAll()
    fun saveAccount(key: String)
    fun handleAction(action: String, activity: Activity)
    fun uploadLocation(activity: Activity, key: String, type: Int, address: String, latitude: Double, longitude: Double, extra: String)
    /**
     * Takes the same parameters as uploadLocation plus force, and returns a Boolean where
     * uploadLocation returns nothing.
     */
    fun tryUploadLocation(activity: Activity, key: String, type: Int, address: String, latitude: Double, longitude: Double, extra: String, force: Boolean): Boolean
    fun clearCache()
    fun isMultiAccountEnabled(): Boolean
}
