/*
 * Hands each dispatched page record straight to the bid event store; dispatch simply delegates to
 * a private runner.
 */
package com.talvetra.android.fep.prediction.tasks

import com.talvetra.android.fep.prediction.BidResolver
import com.talvetra.android.fep.prediction.PageRecord

object PredictionTaskDispatcher {

    fun dispatch(page: PageRecord) {
        runTask(page)
    }

    private fun runTask(page: PageRecord) {
        // 将页面记录到 bid 事件存储
        BidResolver.EventStore.record(page)
    }
}
