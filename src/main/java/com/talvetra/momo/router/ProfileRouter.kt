package com.talvetra.momo.router

import android.content.Context

/**
 * Opens users' profile pages, and tells what a user's profile is.
 */
interface ProfileRouter {
    fun gotoProfile(context: Context, param: ProfileParam)

    fun gotoProfile(context: Context, momoid: String)

    /** source may be empty; the result comes back under requestCode when context is an Activity. */
    fun gotoProfileForResult(context: Context, momoid: String, source: String, requestCode: Int)

    fun getProfile(momoid: String): ProfileInfo?

    class ProfileInfo(@JvmField val official: Boolean, private val commerceId: String?, private val profileLiveInfo: ProfileLiveInfo?) {
        fun getCommerceId(): String? = commerceId

        fun getProfileLiveInfo(): ProfileLiveInfo? = profileLiveInfo
    }

    class ProfileLiveInfo(private val anchor: Boolean) {
        fun isAnchor(): Boolean = anchor
    }
}
