/*
 * Implements GroupFeedRouter. The publish Intent is an explicit Intent for
 * PublishGroupFeedActivity built from the given context. Group lookup passes the id to
 * SessionService.getGroup and returns its nullable result.
 */
package com.talvetra.android.router.momo

import android.content.Context
import android.content.Intent
import com.talvetra.android.router.momo.a.UserBrief
import com.talvetra.momo.publish.view.PublishGroupFeedActivity
import com.talvetra.momo.service.sessions.SessionService

class GroupFeedRouterImpl : GroupFeedRouter {

    override fun getPublishIntent(context: Context?): Intent {

        return Intent(context, PublishGroupFeedActivity :: class.java)
    }

    override fun getGroup(groupId: String): UserBrief? {
        return SessionService.getGroup(groupId)
    }

}
