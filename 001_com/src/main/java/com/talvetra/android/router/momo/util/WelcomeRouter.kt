/*
 * Declares a welcome-screen launcher whose optional parameters are an Int model and a
 * skip-launch-check flag.
 */
package com.talvetra.android.router.momo.util

import android.content.Context

interface WelcomeRouter {

    fun launchWelcome(context: Context, param: WelcomeParam)

    companion object Instance {
    }

    class WelcomeParam {
        var model : Int? = null
        var skipLaunchCheck : Boolean? = null
    }
}
