package com.talvetra.momo.statistics.dmlogger

import com.cosmos.mdlog.MDLog

/**
 * Writes data-monitor lines to the app log under the tag "DMLogger".
 */
class DMLogger private constructor() {
    fun log(value: String?) {
        MDLog.i(TAG, "%s", value)
    }

    companion object {
        const val TAG = "DMLogger"
        private val instance = DMLogger()

        @JvmStatic
        fun getInstance() = instance
    }
}
