package com.talvetra.android.login.service

import android.app.Activity
import android.content.Context
import android.content.Intent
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

    fun interface TaskErrorHandler {
        fun handle(e: Throwable)
    }
}
