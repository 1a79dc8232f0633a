package com.talvetra.android.login.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talvetra.momo.maintab.MaintabActivity

class AvatarFileServiceImpl : AvatarFileService {
    override fun getMainTabIntent(context: Context, fromLogin: Boolean, isFirstLogin: Boolean, showSplash: Boolean): Intent =
        Intent(context, MaintabActivity::class.java)
            .putExtra("KEY_FROM_LOGIN", fromLogin)
            .putExtra("KEY_IS_FIRST_LOGIN", isFirstLogin)
            .putExtra("KEY_GOTO_MAINTAB_SHOW_SPLASH", showSplash)

    /** The home screen (the avatar prompt of the larger program is not here). */
    override fun openAvatarPage(activity: Activity, addingAccount: Boolean, source: String, isFirstLogin: Boolean, loggedIn: Boolean) {
        if (loggedIn) {
            activity.startActivity(getMainTabIntent(activity, true, isFirstLogin, false))
        }
    }

    /** Nothing is kept: ImageLoader loads each avatar when it is shown. */
    override fun clearAvatarCache() {
    }
}
