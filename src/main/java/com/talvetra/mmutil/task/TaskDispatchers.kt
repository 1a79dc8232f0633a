package com.talvetra.mmutil.task

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/** The coroutine dispatcher for the program's background work. */
object TaskDispatchers {
    private val dispatcher: CoroutineDispatcher = Executors.newCachedThreadPool().asCoroutineDispatcher()

    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = dispatcher
}
