/*
 * Logs each request's route when prediction is enabled: the source and target vtags plus the
 * current time go to the debug window, if present, and to the log.
 */
package com.talvetra.android.fep.prediction.tasks

import com.cosmos.mdlog.MDLog
import com.talvetra.android.fep.prediction.FepDebugWindow
import com.talvetra.android.fep.prediction.PredictionConfig
import com.talvetra.android.fep.prediction.PredictionManager.PredictionTask
import com.talvetra.android.fep.prediction.PredictionManager.RequestBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DebugLogInterceptor : PredictionTask {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    override fun run(event: RequestBuilder) {
        if (!PredictionConfig.enabled) {
            return
        }

        val now = Date()
        val pageStartTime = dateFormat.format(now)
        // Builds three newline-separated lines, From, To and Time, in that order.
        val pageLogInfo = String.format(
            Locale.CHINA,
            "From:%s\nTo:%s\nTime:%s",
            event.value.vtag, event.to.vtag, pageStartTime
        )
        // Skipped when no window instance exists; the log call below still runs.
        FepDebugWindow.instance?.addPathItem(pageLogInfo)
        MDLog.i("DebugInterceptor", pageLogInfo)
    }
}
