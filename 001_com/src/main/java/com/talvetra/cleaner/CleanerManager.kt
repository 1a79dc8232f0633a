/*
 * Keeps a registry of cleanup tasks and, when scheduleClean() finds the switch on and 24 hours
 * passed since the stored time, or debug mode set, submits CleanTaskRunner to run every task's
 * run() in turn between two toasts; switches are read from KV once at initialisation.
 */
package com.talvetra.cleaner

import com.talvetra.framework.storage.kv.KV
import com.talvetra.mmutil.task.MainThreadExecutor
import com.talvetra.mmutil.task.TaskExecutor
import com.talvetra.mmutil.toast.Toaster
import com.talvetra.momo.mulog.MURealtimeLog
import com.talvetra.momo.mulog.pair.MUPairItem
import java.util.concurrent.ConcurrentHashMap

object CleanerManager {
    private val tasks: ConcurrentHashMap<String, CleanTask> = ConcurrentHashMap()
    private var cleanerEnabled = false
    private var statisticsEnabled = false
    private var debugMode = false

    fun registerTasks(cleanTask: List<CleanTask>) {
        // Tasks are keyed by class name, so a later instance of an already registered class
        // replaces the earlier one.
        cleanTask.distinct().map { tasks.put(it.getTaskName(), it) }
    }

    init {
        cleanerEnabled = KV.getInt("KEY_CLEANER_SWITCHER", 0) == 1
        statisticsEnabled = KV.getInt("KEY_CLEANER_STATISTICS_SWITCHER", 0) == 1
        debugMode = KV.getBoolean("KEY_CLEANER_DEBUG_MODE", false)
    }

    // 判断是否需要跳过清理
    private fun shouldSkipClean(): Boolean {
        // Debug mode bypasses the switch, the empty-registry check and the 24-hour window.
        if (debugMode) {
            return false
        }
        // 86400000 ms is 24 hours: a clean stored 10 hours ago gives 36000000 < 86400000 and is
        // skipped; with no stored time the default 0 makes the gap the whole current time, so it
        // runs.
        return !cleanerEnabled || tasks.size <= 0 || System.currentTimeMillis() - KV.getLong("CLEANER_KEY_LAST_CLEAN_TIME", 0L) < 86400000
    }

    // 任务
    private object CleanTaskRunner : Runnable {
        override fun run() {
            MainThreadExecutor.post { Toaster.show("开始清理任务") }
            // Tasks run one after another on this thread in the map's unspecified order;
            // CleanTask.run() catches Exceptions, so one failing task does not stop the rest.
            for (task in tasks.values) {
                // 具体任务
                task.run()
            }
            MainThreadExecutor.post { Toaster.show("清理任务结束") }
        }
    }

    /**
     * 调度清理器
     */
    public fun scheduleClean() {
        if (statisticsEnabled) {
            MURealtimeLog
                .business("momo-basic")
                .secondLBusiness("Cleaner")
                .thirdLBusiness("trigger")
                .addBodyItem(MUPairItem("lastUploadTime", KV.getLong("CLEANER_KEY_LAST_CLEAN_TIME", 0L)))
                .addBodyItem(MUPairItem("time", System.currentTimeMillis()))
                .addBodyItem(MUPairItem("intercept", shouldSkipClean()))
                .commit()
        }
        if (shouldSkipClean()) {
            // 跳过清理器
            return
        }
        // 交给任务执行器执行清理
        TaskExecutor.execute(1, CleanTaskRunner)
        // 先放一个时间
        KV.saveValue("CLEANER_KEY_LAST_CLEAN_TIME", System.currentTimeMillis())
    }

    /**
     * 清理器是否打开了统计开关
     */
    public fun isStatisticsEnabled(): Boolean {
        return statisticsEnabled
    }

    /**
     * debug 模式
     */
    public fun isDebugMode(): Boolean {
        return debugMode
    }

}
