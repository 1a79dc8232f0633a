package com.talvetra.android.config

/** KV keys of the login screens. */
object LoginKvKeys {
    /** The third party (1 WeChat, 2 QQ, 7 Facebook, 8 Google) the last login went through. */
    fun socialTypeKey() = "login_social_type"
}
