/*
 * Implements LogRouter: only StatisticsEvent objects are logged, video-chat events are built with
 * postdeliver and posted, and message and error logging do nothing.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.framework.statistics.event.StatisticsEvent
import com.talvetra.momo.util.statistics.StatisticsLogger
import com.talvetra.momo.videochat.postdeliver

class LogRouterImpl : LogRouter {
    override fun logObject(o: Any?) {
        // Any other object type, and null, is dropped silently.
        if (o is StatisticsEvent) {
            StatisticsLogger.log(o)
        }
    }

    override fun logMessage(s: String?) {
    }

    override fun postVideoChatEvent(action: String?, scene: String?, status: String?, buttoninfo: String?, clickTime: Int, position: String?) {
        postdeliver(action, scene, status, buttoninfo, clickTime, position).post(null)
    }

    override fun logError(s: String?) {
    }
}
