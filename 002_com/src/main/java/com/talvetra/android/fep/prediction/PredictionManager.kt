/*
 * Keeps the current page and turns a move between pages into a PageRecord and a run of prediction
 * tasks. init is guarded so it runs once: it registers EventStore, purges expired events in the
 * background and starts polling. newBuilder takes the current page as the source, and setTo then
 * makes the target current when it is Local. reportIfEnabled hands the builder to the three tasks,
 * in order, on an IO coroutine.
 */
package com.talvetra.android.fep.prediction

import android.content.Context
import com.cosmos.runtime.RuntimeAbi
import com.talvetra.android.fep.prediction.BidResolver.EventStore
import com.talvetra.android.fep.prediction.tasks.DebugLogInterceptor
import com.talvetra.android.fep.prediction.tasks.FetchAggregatedDataInterceptor
import com.talvetra.android.fep.prediction.tasks.PollingTask
import com.talvetra.android.fep.prediction.tasks.PredictionEventHandler
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Prediction Manager.
 */
object PredictionManager {
    val instance get() = this

    /**
     * Each report runs these in list order against the same builder, inside one coroutine.
     */
    private val tasks: List<PredictionTask> = listOf(
            DebugLogInterceptor(),
            PredictionEventHandler(),
            FetchAggregatedDataInterceptor())

    val platform = if (RuntimeAbi.is64Bit()) "android-64" else "android-32"

    /**
     * Offline mode uses PredictionConfig.region unless it is empty; otherwise the fixed endpoint
     * is used.
     */
    var batchRecommendUrl = if (PredictionConfig.offline) {
        PredictionConfig.region.takeIf { it.isNotEmpty() }
            ?: "https://api.prediction.example/v1/mk/version/batchRecommend"
    } else {
        "https://api.prediction.example/v1/mk/version/batchRecommend"
    }
        private set

    val errorHandler: (Throwable) -> Unit = PredictionConfig.errorHandler

    /**
     * compareAndSet lets only the first init call, even across threads, do the setup.
     */
    private var init = AtomicBoolean(false)

    @JvmStatic
    fun newBuilder(to: Page): RequestBuilder {
        val from = PageHolder.page
        return RequestBuilder().setFrom(from).setTo(to)
    }

    /**
     * 记录当前页
     */
    @JvmStatic
    internal fun recordPage(page: Page) {
        // Recording the same page again, or a Global page, leaves the current page as it was.
        if (PageHolder.page != page && page.viewType != Scope.Global) {
            PageHolder.page = page
        }
    }

    private fun cleanExpiredData() {
        GlobalScope.launch(Dispatchers.IO) {
            EventStore.cleanExpired()
        }
    }

    sealed class PageType(val value: Int) {
        object Standard : PageType(1)
        object Legacy : PageType(2)
        object Native : PageType(0)
    }

    /**
     * Reverses PageType.value; any number other than 1 or 2 becomes Native.
     */
    internal fun pageTypeOf(int: Int): PageType {
        return when (int) {
            2 -> PageType.Legacy
            1 -> PageType.Standard
            else -> PageType.Native
        }
    }

    /**
     * 页面作用域：Local 页面作为目标页时会被记为当前页，Global 页面不会被记为当前页。
     */
    sealed class Scope(private val value: Int) {
        object Local : Scope(1)
        object Global : Scope(2)
    }

    class RequestBuilder {

        /**
         * build reads both fields, so setFrom and setTo must run first or
         * UninitializedPropertyAccessException is thrown.
         */
        private lateinit var from: Page
        lateinit var to: Page
            private set

        val value: Page get() = from
        val target: Page get() = to
        fun setFrom(from: Page): RequestBuilder {
            this.from = from
            return this
        }

        fun setTo(to: Page): RequestBuilder {
            this.to = to
            if (to.viewType == Scope.Local) {
                PageHolder.page = to
            }
            return this
        }

        fun reportIfEnabled() {
            // Reports only in debug mode, for a target with a non-empty statKey for which
            // isBidMissing is false.
            if (PredictionConfig.debugMode && to.statKey.isNotEmpty()) {
                if (!to.isBidMissing()) {
                    GlobalScope.launch(Dispatchers.IO) {
                        tasks.forEach { it.run(this@RequestBuilder) }
                    }
                }
            }
        }

        private fun resolveUrl(): String? {
            return when (to.pageType) {
                PageType.Legacy, PageType.Standard -> {
                    if (isHttpUrl(to.resolvedName)) extractBid(to.resolvedName) else to.resolvedName
                }
                PageType.Native -> ""
            }
        }

        fun build(): PageRecord {
            return PageRecord().apply {
                pageId = to.cacheKey
                bid = to.bid?.takeIf { it.isNotEmpty() } ?: resolveUrl()
                fromPageId = from.statKey
                accessTs = System.currentTimeMillis() / 1000
                // Whole days since the epoch: 172800 seconds gives day 2, which the day-counting
                // queries count as distinct values.
                accessDate = (System.currentTimeMillis() / 1000) / 86400
                vtag = to.encodedUrl
                pageType = to.pageType.value
            }
        }
    }

    fun init(context: Context) {
        if (init.compareAndSet(false, true)) {
            EventStore.register(context)
            cleanExpiredData()
            PollingTask.polling()
        }
    }

    fun interface PredictionTask {
        fun run(builder: RequestBuilder)
    }

}
