/*
 * Contract for screen-level actions. It covers opening the room-invite screen for a result,
 * checking an activity name against a whitelist, and sharing a bitmap as a feed post.
 */
package com.talvetra.android.router.momo.business.session

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable

interface ActivityRouter {

    fun openInviteRoom(
            activity: Activity,
            roomID: String,
            roomType: String,
            hostList: ArrayList<out Parcelable?>?,
            requestCode: Int)

    fun isWhitelisted(name: String?): Boolean

    fun shareBitmap(bitmap: Bitmap?, params: MutableMap<String?, String?>?, context: Context?)
}
