package com.talvetra.android.login.base.bean

/** An account as the change-password page takes it: its type ("wx", "qq", ...) and its third-party id. */
class UserLike(val userId: String?, val userName: String?)
