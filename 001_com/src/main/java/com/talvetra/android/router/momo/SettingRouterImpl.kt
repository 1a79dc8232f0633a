/*
 * Implements SettingRouter; both methods store the given timestamp through
 * FriendSettings.setTimestamp.
 */
package com.talvetra.android.router.momo

import com.talvetra.momo.setting.FriendSettings

class SettingRouterImpl : SettingRouter {
    override fun updateTimestamp( timestamp: Long) {
        FriendSettings.setTimestamp(timestamp)
    }

    override fun updateTimestampWithTag( timestamp: Long, tag: String?) {

         FriendSettings.setTimestamp(timestamp)

    }

}
