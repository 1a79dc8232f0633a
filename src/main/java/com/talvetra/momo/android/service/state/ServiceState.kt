package com.talvetra.momo.android.service.state

import com.cosmos.mdlog.MDLog
import com.talvetra.android.router.fundamental.IMJHandler
import com.talvetra.mmutil.task.TaskExecutor
import info.xudshen.android.appasm.AppAssembler

/** The app's IM service: whether it runs, and starting it (its connection is made off the caller's thread). */
object ServiceState {
    @Volatile
    private var active = false

    @JvmStatic
    fun isActive(): Boolean = active

    /** False when it runs already. */
    @JvmStatic
    fun start(): Boolean {
        if (active) return false
        active = true
        TaskExecutor.execute(2, Runnable {
            try {
                AppAssembler.getService(IMJHandler::class.java).start()
            } catch (e: Exception) {
                active = false
                MDLog.printErrStackTrace("ServiceState", e)
            }
        })
        return true
    }
}
