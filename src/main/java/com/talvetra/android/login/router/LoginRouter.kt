package com.talvetra.android.login.router

import android.content.Context

/**
 * Opens the login pages.
 */
interface LoginRouter {
    /** addAccount opens the login that adds an account to the signed-in ones. */
    fun gotoLogin(context: Context, source: String?, addAccount: Boolean)
}
