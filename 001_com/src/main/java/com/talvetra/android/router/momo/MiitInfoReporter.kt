/*
 * Declares a report call whose annotations fix the module, event and status, and mark which
 * parameters supply the tag, the value and the extras map.
 */
package com.talvetra.android.router.momo

import com.talvetra.log.report.annotation.Extras
import com.talvetra.log.report.annotation.Report
import com.talvetra.log.report.annotation.Tag
import com.talvetra.log.report.annotation.Value

interface MiitInfoReporter {
    @Report(module = "other.miit_info_list", event = "record", status = "suc")
    fun report(@Tag tag: String?, @Value value: String?, @Extras extras: Map<String, String?>?)
}
