/*
 * Implements Listener by writing each value it receives to the DMLogger singleton.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.momo.statistics.dmlogger.DMLogger

class StatisticsLoggerImpl : Listener{
    override fun onResult(value: String?) {
        DMLogger.getInstance().log(value)
    }
}
