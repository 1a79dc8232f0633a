/*
 * Declares a report action that takes a context plus optional string extras and string parameters.
 */
package com.talvetra.android.router.momo.util

import android.content.Context

interface ReportRouter {
    /**
     * 举报接口
     */
    fun report(activity: Context?, extras: MutableList<String>?, params: MutableMap<String, String>?)
}
