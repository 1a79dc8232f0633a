/*
 * Base for one cleanup job: subclasses supply clean() and may override shouldSkip() and
 * onFinished(), while callers use run(), which times clean(), maps any Exception to a false
 * result, reports time and result when CleanerManager has statistics on, then passes the result to
 * onFinished().
 */
package com.talvetra.cleaner

import com.cosmos.mdlog.MDLog
import com.talvetra.momo.mulog.MURealtimeLog
import com.talvetra.momo.mulog.pair.MUPairItem

public abstract class CleanTask {

    public companion object {}

    /**
     * 是否跳过任务
     */
    public open fun shouldSkip(): Boolean {
        return false
    }

    /**
     * 清理完毕回调
     */
    public open fun onFinished(result: Boolean) {

    }

    /**
     * 清理任务具体实现
     */
    public abstract fun clean()

    /**
     * 对外统一调用的方法
     */
    fun run() {
        // A skipped task sends no report and never reaches onFinished().
        if (shouldSkip()) return
        // clean cost time
        val startTime = System.currentTimeMillis()

        // cleaner run result
        var runResult = true

        try {
            clean()
        } catch (e: Exception) {
            // The Exception is logged and swallowed, so run() returns normally and the failure
            // shows only in the report and in onFinished(false).
            runResult = false
            MDLog.printErrStackTrace(getTaskName(), e)
        } finally {
            // an Error from clean() still counts as success here and is rethrown after the report
            if (CleanerManager.isStatisticsEnabled()) {
                MURealtimeLog
                    .business("momo-basic")
                    .secondLBusiness("Cleaner")
                    .thirdLBusiness("time_consuming")
                    .addBodyItem(MUPairItem("cleaner_type", getTaskName()))
                    .addBodyItem(MUPairItem("time", System.currentTimeMillis() - startTime))
                    .addBodyItem(MUPairItem("cleaner_result", runResult))
                    .commit()
            }
            // notify task finished
            onFinished(runResult)
        }
    }

    fun getTaskName(): String {
        // The runtime subclass's fully qualified name, used as log tag, reported cleaner_type and
        // CleanerManager's registry key.
        return this.javaClass.name
    }
}
