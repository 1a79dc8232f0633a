package com.talvetra.android.login.service

import android.content.Context
import android.content.Intent
import com.talvetra.momo.maintab.MaintabActivity

class AvatarFileServiceImpl : AvatarFileService {
    override fun getMainTabIntent(context: Context, fromLogin: Boolean, isFirstLogin: Boolean, showSplash: Boolean): Intent =
        Intent(context, MaintabActivity::class.java)
            .putExtra("KEY_FROM_LOGIN", fromLogin)
            .putExtra("KEY_IS_FIRST_LOGIN", isFirstLogin)
            .putExtra("KEY_GOTO_MAINTAB_SHOW_SPLASH", showSplash)
}
