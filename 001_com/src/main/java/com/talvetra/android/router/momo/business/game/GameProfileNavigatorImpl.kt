/*
 * Opens GameProfileTabsActivity from the given activity and passes the app ID in the "appid"
 * extra, so the receiving screen must read that exact key.
 */
package com.talvetra.android.router.momo.business.game

import android.app.Activity
import android.content.Intent
import com.talvetra.momo.game.activity.GameProfileTabsActivity

class GameProfileNavigatorImpl : GameProfileNavigator {
    override fun openProfile(activity: Activity, appId: String) {
        val intent = Intent(activity, GameProfileTabsActivity::class.java)
        intent.putExtra("appid", appId)
        activity.startActivity(intent)
    }
}
