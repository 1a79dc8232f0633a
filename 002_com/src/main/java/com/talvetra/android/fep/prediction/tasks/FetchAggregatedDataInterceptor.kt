/*
 * Throttles prediction request events per page, batches those arriving within a two-second window,
 * and posts each batch as one JSON list to the batch recommendation endpoint. run accepts an event
 * only when the debug and pendingCount gates pass and the page's last accepted event is older than
 * refreshSeconds. It then sends the event into a bounded channel from a coroutine on
 * FetchChannel's scope. If no window is open, that coroutine launches a job whose IO flow drains
 * the channel until timeout, posts one item per distinct event and passes a non-empty scored list
 * to addToChannel. The collecting flag and job field, shared across these coroutines, decide
 * whether a new window starts.
 */
package com.talvetra.android.fep.prediction.tasks

import com.cosmos.mdlog.MDLog
import com.talvetra.android.fep.prediction.BidResolver
import com.talvetra.android.fep.prediction.FetchChannel
import com.talvetra.android.fep.prediction.PredictionConfig
import com.talvetra.android.fep.prediction.PredictionManager
import com.talvetra.android.fep.prediction.ScoredDataList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

internal class FetchAggregatedDataInterceptor : PredictionManager.PredictionTask {

    private val tag = "FepPrediction"

    /**
     * With capacity 10, once ten events are waiting, send suspends the sender until the open
     * window reads one.
     */
    private val eventChannel =
        Channel<PredictionManager.RequestBuilder>(10)

    private var job: Job? = null

    /**
     * True from launching a window until its timeout ends; volatile because it is written inside
     * the IO flow and read by senders on other threads.
     */
    @Volatile
    private var collecting = false

    /**
     * Maps tag plus page id to the epoch second of that page's last accepted event; no entry is
     * ever removed.
     */
    private val lastReportTimes = mutableMapOf<String, Long>()

    //流控
    override fun run(event: PredictionManager.RequestBuilder) {
        // shr 1 is nonzero for any pendingCount other than 0 and 1: a count of 1 gives 0 and the
        // event is ignored, while 2 gives 1 and it continues.
        if (PredictionConfig.debugMode && PredictionConfig.pendingCount shr 1 != 0) {
            val current = System.currentTimeMillis() / 1000
            val key = "$tag${event.to.pageId}"
            val last = lastReportTimes[key] ?: 0L
            // 限制上报的间隔，防止频繁操作
            if (current - last <= PredictionConfig.refreshSeconds) {
                // With refreshSeconds 5 and a last report at second 100, an event at 104
                // (difference 4) is dropped and one at 106 passes; an unseen page starts from 0,
                // so it passes.
                return
            }
            // The stamp is written before the send, so the page stays blocked for the interval
            // even if the send fails.
            lastReportTimes[key] = System.currentTimeMillis() / 1000

            FetchChannel.instance.scope.launch {
                kotlin.runCatching {
                    MDLog.i(tag, "send ${Thread.currentThread().id}")
                    eventChannel.send(event)
                    // 仅在没有收集任务、上一个任务已结束或其收集窗口已关闭时启动新的聚合任务
                    if (job == null || job?.isCompleted == true || !collecting) {
                        // Set before the launch so that senders arriving meanwhile find an open
                        // window and only enqueue.
                        collecting = true
                        job = launch {
                            flow {
                                MDLog.i(
                                    tag,
                                    "start ${Thread.currentThread().id}"
                                )
                                // The LinkedHashSet drops events equal to one already collected
                                // and keeps arrival order for the JSON array.
                                val set = LinkedHashSet<PredictionManager.RequestBuilder>()
                                // The channel is never closed here, so the loop ends only when the
                                // 2000 ms timeout cancels it; everything received in that window
                                // forms one batch.
                                withTimeoutOrNull(2000) {
                                    for (e in eventChannel) {
                                        MDLog.i(
                                            tag,
                                            "receive$e   ${Thread.currentThread().id}"
                                        )
                                        set.add(e)
                                    }
                                }
                                // Clearing the flag lets the next sender open a new window while
                                // this job is still posting.
                                collecting = false

                                val array = JSONArray()

                                val withBids =
                                    FetchChannel.instance.bufferSize.get() >= PredictionConfig.preloadCount
                                set.forEach {
                                    val item = JSONObject()
                                    if (withBids) {
                                        item.put(
                                            "bids",
                                            BidResolver.EventStore.resolveBids(
                                                PredictionConfig.tactics,
                                                it.to.pageId
                                            )
                                        )
                                    }
                                    item.put("group", PredictionConfig.channel)
                                    item.put("bid", it.to.bid)
                                    item.put("bigVersion", it.to.bigVersion)
                                    item.put("pageId", it.to.pageId)
                                    // Native target pages send an empty source page id; other page
                                    // types send the source event's pageId.
                                    item.put(
                                        "fromPageId",
                                        if (it.to.pageType == PredictionManager.PageType.Native) "" else it.value.pageId
                                    )
                                    item.put("pageType", it.to.pageType.value.toString())
                                    array.put(item)
                                }
                                MDLog.i(
                                    tag,
                                    "emit$set" + "   ${Thread.currentThread().id}"
                                )

                                val list = PredictionConfig.api.post<ScoredDataList>(
                                    PredictionManager.instance.batchRecommendUrl,
                                    mapOf(
                                        "lists" to array.toString(),
                                        "luaMulti" to PredictionManager.instance.platform,
                                        "env" to PredictionConfig.appName,
                                        "pollType" to "2",
                                        "uid" to PredictionConfig.defaultKeySupplier.invoke(),
                                        "area" to PredictionConfig.defaultUrlSupplier.invoke(),
                                        "client" to "android",
                                        "clientVersion" to PredictionConfig.token,
                                        "extChannel" to PredictionConfig.errorTag

                                    )
                                )?.lists

                                emit(list)
                            }
                                .flowOn(Dispatchers.IO)
                                .catch {
                                    // catch handles exceptions from the flow body, including the
                                    // post, by passing them to the shared error handler; the flow
                                    // then completes without emitting.
                                    PredictionManager.instance.errorHandler.invoke(
                                        it
                                    )
                                }
                                .collect {
                                    if (!it.isNullOrEmpty()) {
                                        it.addToChannel()
                                    }
                                }
                        }
                    }
                }.onFailure(PredictionManager.instance.errorHandler)
            }

        }
    }


}
