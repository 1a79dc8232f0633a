/*
 * Opens the profile screen for a user id and builds a ProfileInfo from the stored user. Both
 * gotoProfile forms and gotoProfileForResult share one intent builder that puts the id under
 * "momoid".
 */
package com.talvetra.momo.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talvetra.momo.profile.activity.UserProfileActivity
import com.talvetra.momo.service.user.UserService

/**
 * Opens UserProfileActivity with the user's momoid, "afrom" and "source"; profiles come from the
 * user store (null for a user not stored).
 */
class ProfileRouterImpl : ProfileRouter {
    override fun gotoProfile(context: Context, param: ProfileParam) {
        val intent = intent(context, param.momoid).putExtra("afrom", param.from).putExtra("source", param.source)
        // Starting an activity from a context that is not an Activity needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Opens with both the "afrom" and "source" extras null.
     */
    override fun gotoProfile(context: Context, momoid: String) = gotoProfile(context, ProfileParam(momoid))

    override fun gotoProfileForResult(context: Context, momoid: String, source: String, requestCode: Int) {
        val intent = intent(context, momoid).putExtra("source", source)
        // Only an Activity can receive a result, so other contexts just open the page with no
        // result.
        if (context is Activity) context.startActivityForResult(intent, requestCode)
        else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun getProfile(momoid: String): ProfileRouter.ProfileInfo? = UserService.getInstance().get(momoid)?.let {
        ProfileRouter.ProfileInfo(it.isOfficial, it.commerceId, ProfileRouter.ProfileLiveInfo(it.anchor))
    }

    private fun intent(context: Context, momoid: String) = Intent(context, UserProfileActivity::class.java).putExtra("momoid", momoid)
}
