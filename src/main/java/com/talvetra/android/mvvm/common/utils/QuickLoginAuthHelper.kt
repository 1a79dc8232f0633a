package com.talvetra.android.mvvm.common.utils

import android.app.Activity
import java.lang.ref.WeakReference

/** The carrier's one-key auth page while it shows (the carrier SDK opens it for a quick login). */
object QuickLoginAuthHelper {
    private var authPage: WeakReference<Activity>? = null

    fun onAuthPageShown(activity: Activity) {
        authPage = WeakReference(activity)
    }

    fun isAuthPageShowing(): Boolean = authPage?.get()?.isFinishing == false

    fun finishAuthPage() {
        authPage?.get()?.finish()
        authPage = null
    }
}
