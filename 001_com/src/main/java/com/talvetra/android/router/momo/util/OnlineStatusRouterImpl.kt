/*
 * Reads the online status from OnlineStatusUtils on every access and passes live-action requests
 * through to it unchanged.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.momo.util.OnlineStatusUtils

class OnlineStatusRouterImpl:OnlineStatusRouter {
    override val onlineStatus: Int
        get() = OnlineStatusUtils.getOnlineStatus()

    override fun getLiveAction(action: String, type: String):String {
        return OnlineStatusUtils.getLiveAction(action,type)
    }
}
