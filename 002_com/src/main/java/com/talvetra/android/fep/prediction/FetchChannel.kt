/*
 * Ranks scored items and passes them one at a time to download workers. submitFetchList posts a
 * list to eventChannel. A coroutine on the single buffer thread then filters the list, adds it to
 * scoredBuffer, sorts by score and offers the top item to downloadChannel. Workers take items from
 * downloadChannel and run PredictionConfig.downloader. Each worker then posts an Empty event,
 * which makes the buffer coroutine offer the next top item.
 */
package com.talvetra.android.fep.prediction

import com.cosmos.mdlog.MDLog
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

object FetchChannel {
    val instance get() = this
    /**
     * Holds items waiting to be handed out, capped by PredictionConfig.maxEntries, with
     * ScoreMerger passed as its merge function.
     */
    private val scoredBuffer: LimitedLinkedHashSet<ScoredData> =
        LimitedLinkedHashSet(PredictionConfig.maxEntries, ScoreMerger)
    /**
     * Set to scoredBuffer's size after each change, as an atomic value that other threads can
     * read.
     */
    val bufferSize = AtomicInteger(0)
    /**
     * Has a capacity of 6, so send suspends the caller while six events are pending.
     */
    private val eventChannel = Channel<PredictionResult>(6)
    /**
     * Also has a capacity of 6; pollFirstDownloaded uses trySend, so a full channel leaves the
     * item in scoredBuffer.
     */
    private val downloadChannel = Channel<ScoredData>(6)
    // Keys (bid + version) of items already handed to the downloaders
    private val downloadedKeys = HashSet<String>(100)


    /**
     * Sends coroutine failures and caught download errors to PredictionManager's errorHandler.
     */
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            PredictionManager.instance.errorHandler.invoke(exception)
        }
    }
    val scope: CoroutineScope = run {
        CoroutineScope(
            SupervisorJob() + Executors.newSingleThreadExecutor(BufferThreadFactory)
                .asCoroutineDispatcher()
        )
    }.apply {
        // Runs the event loop on the buffer thread: Success lists are ranked and queued, and Empty
        // events offer the next item.
        launch(exceptionHandler) {
            for (result in eventChannel) {
                try {
                    when (result) {
                        PredictionResult.Empty -> pollFirstDownloaded()
                        is PredictionResult.Success -> enqueueItems(result.data)
                    }
                } catch (err: Throwable) {
                    // Catching each event's error keeps the for loop running; an escaped exception
                    // would end this coroutine and stop all later events.
                    exceptionHandler.handleException(this@apply.coroutineContext, err)
                }
            }
        }
    }
    /**
     * Caps workers at 4: a concurrency of 10 gives 4, 2 gives 2 and 0 gives 0.
     */
    private val threadCount = if (PredictionConfig.concurrency > 4) 4 else PredictionConfig.concurrency
    /**
     * The pool gets at least one thread even when threadCount is 0, though then no worker is
     * launched below.
     */
    private val downloadDispatcher = PredictionConfig.scope ?: Executors.newFixedThreadPool(if (threadCount >= 1) threadCount else 1,DownloaderThreadFactory).asCoroutineDispatcher()
    private val downloadScope = CoroutineScope(SupervisorJob() + downloadDispatcher + exceptionHandler).apply {
        // Starts one endless receive loop per worker; downloadItem catches its own throwables, so
        // the loops keep going.
        repeat(threadCount) {
            launch {
                while (true) {
                    downloadItem(downloadChannel.receive())
                }
            }
        }
    }


    private fun pollFirstDownloaded() {
        val first = scoredBuffer.firstOrNull()
        if (first != null) {
            // trySend never suspends. On success the item moves from the buffer to the download
            // queue; otherwise it stays buffered until the next Empty event.
            if (downloadChannel.trySend(first).isSuccess) {
                // The key is bid, "_" and version (a number, so no two items share a key). It is never
                // removed, so a failed download is not retried.
                downloadedKeys.add("${first.bid}_${first.newest_version}")
                scoredBuffer.remove(first)
                bufferSize.set(scoredBuffer.size)
                if (PredictionConfig.enabled) {
                    FepDebugWindow.instance?.removeDownloadItem(
                        "BID:${first.bid} Version:${first.newest_version} Score:${first.score}"
                    )
                }
            }
        }
    }


    /**
     * Runs the downloader for one item and marks the debug window entry as in progress, finished
     * or failed.
     */
    private suspend fun downloadItem(data: ScoredData) {
        val titleText = "BID:${data.bid} VERSION:${data.newest_version} \nScore:${data.score}"
        try {
            MDLog.i("FepPrediction", "download ${data.bid} ${data.newest_version} ${FepDebugWindow.instance}")
            FepDebugWindow.instance?.addFinishedItem(
                String.format("$titleText ${engineName(data.pageType)} \nThread:${Thread.currentThread().id} 进行中")
            )
            if (PredictionConfig.reportEnabled) {
                // With reporting on, each download waits 2000 ms before the downloader runs.
                delay(2000)
            }
            PredictionConfig.downloader(data)
            FepDebugWindow.instance?.refreshFinishedItem(
                titleText,
                String.format("$titleText ${engineName(data.pageType)} \nThread:${Thread.currentThread().id} 下载完成")
            )
            MDLog.i("FepPrediction", "download ${data.bid} ${data.newest_version} success")
            // Success and failure both post an Empty event, so each finished download pulls one
            // more item from the buffer.
            requestFetch()
        } catch (e: Throwable) {
            exceptionHandler.handleException(downloadScope.coroutineContext, e)
            FepDebugWindow.instance?.refreshFinishedItem(
                titleText,
                String.format("$titleText ${engineName(data.pageType)} \nThread:${Thread.currentThread().id} 下载失败")
            )
            requestFetch()
        }
    }

    @Suppress("SpellCheckingInspection")
    internal suspend fun enqueueItems(list: List<ScoredData>) {
        // Drops items whose bid_version key was already handed out and items with a blank bid or
        // zip_url.
        val filtered = list.filter {
            "${it.bid}_${it.newest_version}" !in downloadedKeys && !it.bid.isNullOrBlank() && !it.zip_url.isNullOrBlank()
        }
        // A list with nothing new returns here, without re-sorting and without offering an item.
        if (filtered.isEmpty()) return
        MDLog.i("FepPredictionFF", downloadedKeys.joinToString(","))
        MDLog.i("FepPredictionF", filtered.map { it.bid + it.newest_version }.joinToString(","))
        scoredBuffer.addAll(filtered)
        // Refills the buffer from a copy sorted by ScoreComparator, highest score first;
        // pollFirstDownloaded then takes its first element.
        scoredBuffer
            .sortedWith(ScoreComparator())
            .let {
                scoredBuffer.clear()
                scoredBuffer.addAll(it)
                bufferSize.set(scoredBuffer.size)
            }
        if (PredictionConfig.enabled) {
            FepDebugWindow.instance?.clearDownloadItems()
            scoredBuffer.forEach { data ->
                FepDebugWindow.instance?.addDownloadItem(
                    "BID:${data.bid} Version:${data.newest_version} Score:${data.score}"
                )
            }
        }
        // Each call offers at most one item; the rest go out one per Empty event as downloads
        // finish.
        pollFirstDownloaded()
    }


    suspend fun submitFetchList(list: List<ScoredData>) {
        try {
            // With no download workers (threadCount 0), lists are dropped here instead of queued.
            if (threadCount >= 1) {
                eventChannel.send(PredictionResult.Success(list))
            }
        } catch (e: Throwable) {
        }
    }

    internal suspend fun requestFetch() {
        try {
            // Any throwable from send is caught and ignored, as in submitFetchList.
            eventChannel.send(PredictionResult.Empty)
        } catch (e: Throwable) {
        }
    }

}
