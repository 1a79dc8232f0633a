/*
 * Declares one call that registers application-wide activity lifecycle callbacks.
 */
package com.talvetra.android.router.momo.util

import android.app.Application

interface LifecycleRegistrar {

    fun registerCallbacks(callbacks: Application.ActivityLifecycleCallbacks)
}
