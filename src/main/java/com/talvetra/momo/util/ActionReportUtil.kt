package com.talvetra.momo.util

import android.content.Context
import com.cosmos.mdlog.MDLog

/**
 * Reports (flags for review) what a user acted on: the action keys and their values, written to
 * the app log under the tag "ActionReport" with the reporting screen.
 */
object ActionReportUtil {
    const val TAG = "ActionReport"

    @JvmStatic
    fun report(context: Context?, actionKeys: List<String>?, map: Map<String, String>?) {
        MDLog.i(TAG, "%s %s %s", context?.javaClass?.simpleName, actionKeys, map)
    }
}
