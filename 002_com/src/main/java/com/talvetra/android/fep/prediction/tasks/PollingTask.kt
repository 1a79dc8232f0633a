/*
 * Periodically requests scored recommendation lists from a batch endpoint and forwards non-empty
 * results to the fetch channel. polling() starts a coroutine on the IO dispatcher that waits three
 * seconds and then runs an endless flow. Each pass resolves bids from the fallback tactics, posts
 * them with client metadata marked as a polling request, emits the response lists and sleeps for
 * expireSeconds. Failures go to the manager's error handler, and the flow restarts after the same
 * interval.
 */
package com.talvetra.android.fep.prediction.tasks

import com.talvetra.android.fep.prediction.BidResolver
import com.talvetra.android.fep.prediction.PredictionConfig
import com.talvetra.android.fep.prediction.PredictionManager
import com.talvetra.android.fep.prediction.ScoredDataList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 轮询任务
 */
internal object PollingTask {

    fun polling() {
        // Returns without starting anything unless debug mode is on, the fallback tactics are
        // non-empty and pendingCount is odd (lowest bit set); for example, a pendingCount of 3
        // proceeds and 4 does not.
        if (PredictionConfig.debugMode.not() || PredictionConfig.fallbackTactics.isEmpty() || (PredictionConfig.pendingCount and 1) == 0) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            delay(3000)
            flow {
                while (true) {
                    val bids = BidResolver.resolve(PredictionConfig.fallbackTactics)
                    val batchList = JSONArray().apply {
                        put(JSONObject().apply {
                            put("bids", bids)
                            put("group", PredictionConfig.channel)
                        })
                    }
                    val response: ScoredDataList? = PredictionConfig.api.post<ScoredDataList>(
                        PredictionManager.instance.batchRecommendUrl, mapOf(
                            "lists" to batchList.toString(),
                            "luaMulti" to PredictionManager.instance.platform,
                            "env" to PredictionConfig.appName,
                            "uid" to PredictionConfig.defaultKeySupplier.invoke(),
                            "area" to PredictionConfig.defaultUrlSupplier.invoke(),
                            "client" to "android",
                            "clientVersion" to PredictionConfig.token,
                            "extChannel" to PredictionConfig.errorTag,
                            // 轮询标记
                            "pollType" to "1"
                        )
                    )
                    // A null response emits null, which the collector below skips.
                    emit(response?.lists)
                    // expireSeconds is converted to milliseconds, so a value of 30 gives a 30000
                    // ms pause between requests.
                    delay(PredictionConfig.expireSeconds * 1000L)
                }
            }
                .flowOn(Dispatchers.IO)
                .retryWhen { cause, _ ->
                    PredictionManager.instance.errorHandler.invoke(cause)
                    delay(PredictionConfig.expireSeconds * 1000L)
                    // Returning true retries after every failure, so the whole flow restarts,
                    // including bid resolution, once the wait ends.
                    true
                }
                .catch { cause ->
                    PredictionManager.instance.errorHandler.invoke(cause)
                }
                .collect { list ->
                    if (list.isNullOrEmpty().not()) {
                        list?.addToChannel()
                    }
                }
        }

    }
}
