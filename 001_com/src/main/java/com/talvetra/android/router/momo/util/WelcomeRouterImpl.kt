/*
 * Launches the welcome screen through an implicit intent with a fixed action, adding each
 * parameter only when it is set.
 */
package com.talvetra.android.router.momo.util

import android.app.Activity
import android.content.Context
import android.content.Intent

class WelcomeRouterImpl : WelcomeRouter {

    override fun launchWelcome(context: Context, param: WelcomeRouter.WelcomeParam) {
        val intent = Intent()
        intent.action = "com.talvetra.momo.welcome"
        param.model?.let {
            intent.putExtra("model", it)
        }

        param.skipLaunchCheck?.let {
            intent.putExtra("KEY_SKIP_LAUNCH_CHECK", it)
        }

        if (context is Activity) {
            context.startActivity(intent)
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-Activity context; CLEAR_TASK also clears the task that the screen lands in.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}
