package com.talvetra.android.login.service

import android.content.Context
import android.content.Intent

/** What the login screens ask of the host app. */
interface AvatarFileService {
    /** The home screen. */
    fun getMainTabIntent(context: Context, fromLogin: Boolean, isFirstLogin: Boolean, showSplash: Boolean): Intent
}
