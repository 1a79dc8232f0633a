package com.talvetra.momo.crash

import com.cosmos.mdlog.MDLog

/**
 * The crash reporter's log: each line is formatted from its arguments and written to the app log
 * under the tag "CrashReporter".
 */
object CrashReporter {
    const val TAG = "CrashReporter"

    @JvmStatic
    fun log(format: String, vararg params: Any) {
        MDLog.i(TAG, format, *params)
    }
}
