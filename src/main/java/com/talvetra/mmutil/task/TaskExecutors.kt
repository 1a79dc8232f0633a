package com.talvetra.mmutil.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** Coroutine scopes that Koin hands out by name; each fails and is cancelled on its own. */
object TaskExecutors {
    val taskExecutor = scope()
    val innerTaskExecutor = scope()
    val localTaskExecutor = scope()
    val messageTaskExecutor = scope()
    val statisticsTaskExecutor = scope()
    val isolatedTaskExecutor = scope()

    private fun scope() = CoroutineScope(SupervisorJob() + TaskDispatchers.getDispatcher())
}
