package com.talvetra.momo.android.service.state

import com.cosmos.mdlog.MDLog
import com.talvetra.android.router.fundamental.IMJHandler
import info.xudshen.android.appasm.AppAssembler
import java.util.concurrent.Executors

/**
 * The app's IM service: whether it runs, starting and stopping it. Its connection is made and
 * dropped off the caller's thread, in the order asked.
 */
object ServiceState {
    @Volatile
    private var active = false
    private val worker = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun isActive(): Boolean = active

    /** False when it runs already. */
    @JvmStatic
    fun start(): Boolean {
        if (active) return false
        active = true
        run { it.start() }
        return true
    }

    /** At a logout of the current account: the next start signs in as the account then current. */
    @JvmStatic
    fun stop() {
        if (!active) return
        active = false
        run { it.stop() }
    }

    private fun run(action: (IMJHandler) -> Unit) = worker.execute {
        try {
            action(AppAssembler.getService(IMJHandler::class.java))
        } catch (e: Exception) {
            active = false
            MDLog.printErrStackTrace("ServiceState", e)
        }
    }
}
