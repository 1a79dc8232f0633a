package com.talvetra.android.mvvm.common.utils

/**
 * The carrier's one-key auth page while it shows (the carrier SDK opens it for a quick login). No
 * carrier SDK opens one in this part, so none shows.
 */
object QuickLoginAuthHelper {
    fun isAuthPageShowing(): Boolean = false

    fun finishAuthPage() {}
}
