/*
 * Declares a routing hook that opens the screen for picking friends to mention.
 */
package com.talvetra.android.router.momo.util

import android.app.Activity

interface AtFriendRouter {

    /**
     * 打开艾特好友列表
     */
    fun openSelectFriend(activity: Activity?, selectedCount: Int)
}
