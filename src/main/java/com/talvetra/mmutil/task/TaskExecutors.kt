/*
 * Exposes six named coroutine dispatchers, each backed by its own fixed-size thread pool.
 */
package com.talvetra.mmutil.task

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/** The app's coroutine dispatchers, one thread pool each (daemon threads). */
object TaskExecutors {
    /**
     * Because of lazy, a pool's threads exist only once its dispatcher is first read; this one
     * allows four tasks at a time.
     */
    val taskExecutor: CoroutineDispatcher by lazy { pool("task", 4) }
    val innerTaskExecutor: CoroutineDispatcher by lazy { pool("inner", 2) }
    val localTaskExecutor: CoroutineDispatcher by lazy { pool("local", 2) }
    val messageTaskExecutor: CoroutineDispatcher by lazy { pool("message", 1) }
    val statisticsTaskExecutor: CoroutineDispatcher by lazy { pool("statistics", 1) }
    val isolatedTaskExecutor: CoroutineDispatcher by lazy { pool("isolated", 1) }

    /**
     * All threads of a pool share one name, e.g. task-executor; daemon threads do not keep the JVM
     * running.
     */
    private fun pool(name: String, threads: Int): CoroutineDispatcher =
        Executors.newFixedThreadPool(threads) { r -> Thread(r, "$name-executor").apply { isDaemon = true } }
            .asCoroutineDispatcher()
}
