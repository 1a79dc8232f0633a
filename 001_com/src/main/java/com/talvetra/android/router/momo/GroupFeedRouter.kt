/*
 * Declares how callers get the group feed publish Intent and look up a group by id.
 */
package com.talvetra.android.router.momo

import android.content.Context
import android.content.Intent
import com.talvetra.android.router.momo.a.UserBrief

interface GroupFeedRouter {

    fun getPublishIntent(context: Context?):Intent
    fun getGroup(groupId: String): UserBrief?

}
