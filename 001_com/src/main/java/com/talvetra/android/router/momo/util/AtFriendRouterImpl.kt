/*
 * Opens AtSelectFriendActivity for a result and passes it the number of friends already selected.
 */
package com.talvetra.android.router.momo.util

import android.app.Activity
import android.content.Intent
import com.talvetra.momo.feed.activity.AtSelectFriendActivity

class AtFriendRouterImpl : AtFriendRouter {
    override fun openSelectFriend(activity: Activity?, selectedCount: Int) {
        // A null activity is ignored silently, so nothing opens and no result ever comes back.
        if (activity == null) return
        val intent = Intent(activity, AtSelectFriendActivity::class.java)
        intent.putExtra("seletedCount", selectedCount)
        activity.startActivityForResult(intent, 1006)
    }
}
