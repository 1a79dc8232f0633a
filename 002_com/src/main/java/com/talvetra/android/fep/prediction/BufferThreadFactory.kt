/*
 * Supplies threads from the default factory, each renamed to one fixed name, for FetchChannel's
 * single-thread buffer executor.
 */
package com.talvetra.android.fep.prediction

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

object BufferThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Executors.defaultThreadFactory().newThread(runnable).apply {
            name = "FepPredictionDispatcher-Buffer"
        }
    }
}
