package com.talvetra.momo.util.statistics

import com.cosmos.mdlog.MDLog
import com.talvetra.framework.statistics.event.StatisticsEvent

/**
 * Writes statistics events to the app log under the tag "StatisticsLogger".
 */
object StatisticsLogger {
    const val TAG = "StatisticsLogger"

    @JvmStatic
    fun log(event: StatisticsEvent) {
        MDLog.i(TAG, "%s", event)
    }
}
