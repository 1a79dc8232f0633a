package com.talvetra.android.login.service

import android.app.Activity
import android.content.Context
import android.content.Intent

/** What the login screens ask of the host app. */
interface AvatarFileService {
    /** The home screen. */
    fun getMainTabIntent(context: Context, fromLogin: Boolean, isFirstLogin: Boolean, showSplash: Boolean): Intent

    /** The page a finished login goes on to. */
    fun openAvatarPage(activity: Activity, addingAccount: Boolean, source: String, isFirstLogin: Boolean, loggedIn: Boolean)

    /** Drops the avatars kept for the previous account. */
    fun clearAvatarCache()
}
