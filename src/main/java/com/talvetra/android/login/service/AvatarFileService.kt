package com.talvetra.android.login.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.talvetra.framework.base.BaseReceiver
import java.io.File
import org.json.JSONObject

/** What the login screens ask of the host app. */
interface AvatarFileService {
    /** The home screen. */
    fun getMainTabIntent(context: Context, fromLogin: Boolean, isFirstLogin: Boolean, showSplash: Boolean): Intent

    /** A signed-in account whose session the store keeps. */
    fun isValidUser(userId: String): Boolean

    /** The signed-in account's profile (name, avatar) is saved with its session. */
    fun saveLoginData(momoid: String, session: String, profile: JSONObject?, isLiveAdChannel: Boolean, liveChannelGuideGoto: String?, extra: Any?)

    fun setLoginFlag(flag: Boolean)

    /** How a failed background task is shown. */
    fun getTaskErrorHandler(): TaskErrorHandler

    /** The screen a login started from (its class name), to go back to; null for none. */
    fun getTargetActivity(name: String?): Class<*>?

    fun shouldSkipBindPhone(): Boolean

    /** Home after a login, with the bind-phone screen over it when asked. */
    fun startMain(activity: Activity, showBindPhone: Boolean, isFirstLogin: Boolean, showSplash: Boolean)

    /** The page a finished login goes on to: the screen it started from (source), else home. */
    fun openAvatarPage(activity: Activity?, addingAccount: Boolean, source: String?, isFirstLogin: Boolean, loggedIn: Boolean)

    /** This app's id at the carrier sign-in service. */
    fun getAppId(): String

    fun isKeyChainLoginEnabled(): Boolean

    /** Drops the avatars kept for the previous account. */
    fun clearAvatarCache()

    /** Hears an avatar saved with notify: the callback gets its key. Unregister it with the context. */
    fun registerAvatarFileReceiver(activity: Activity, callback: (String?) -> Unit): BaseReceiver

    /** The avatar picker ended without a picture (nor a cancel). */
    fun handleActivityResult(resultCode: Int)

    /** The picture file an avatar picker's result names. */
    fun fromIntent(intent: Intent): File?

    /** Writes the avatar picture of that guid and type; null when it cannot be written. */
    fun saveAvatar(guid: String, bitmap: Bitmap, type: Int, notify: Boolean): File?

    /** Keeps the avatar key the server gave for that id and type; notify tells the avatar receivers. */
    fun saveAvatar(id: String, avatar: String, type: Int, notify: Boolean)

    /** The side, in pixels, of the small avatar picture. */
    fun avatarSize(): Int

    /** A login page, by its key, opens, shows and closes. */
    fun onPageCreate(pageKey: String)

    fun onPageResume(pageKey: String, activity: Activity)

    fun onPageDestroy(pageKey: String)

    fun interface TaskErrorHandler {
        fun handle(e: Throwable)
    }
}
