/*
 * Supplies threads from the default factory, each renamed to one fixed name, for FetchChannel's
 * fixed pool of download threads.
 */
package com.talvetra.android.fep.prediction

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

object DownloaderThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Executors.defaultThreadFactory().newThread(runnable).apply {
            name = "FepPredictionDownloader-Buffer"
        }
    }
}
