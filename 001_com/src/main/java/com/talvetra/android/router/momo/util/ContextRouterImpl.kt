/*
 * Implements ReportRouter by passing the context, action keys and map unchanged to
 * ActionReportUtil.report.
 */
package com.talvetra.android.router.momo.util

import android.content.Context
import com.talvetra.momo.util.ActionReportUtil

class ContextRouterImpl : ReportRouter {

    override fun report(context: Context?, actionKeys: MutableList<String>?, map: MutableMap<String, String>?) {
        ActionReportUtil.report(context, actionKeys, map)
    }

}
