/*
 * Declares one operation that opens a profile for an app ID from an activity.
 */
package com.talvetra.android.router.momo.business.game

import android.app.Activity

interface GameProfileNavigator {

    fun openProfile(activity: Activity, appId: String)

}
