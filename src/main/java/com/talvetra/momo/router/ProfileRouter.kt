package com.talvetra.momo.router

import android.content.Context

/**
 * Opens users' profile pages.
 */
interface ProfileRouter {
    fun gotoProfile(context: Context, param: ProfileParam)

    fun gotoProfile(context: Context, momoid: String)

    /** source may be empty; the result comes back under requestCode when context is an Activity. */
    fun gotoProfileForResult(context: Context, momoid: String, source: String, requestCode: Int)
}
