/*
 * Hands a polled list of scored data to the shared fetch channel, ignoring null.
 */
@file:JvmName("PollingTaskKt")

package com.talvetra.android.fep.prediction.tasks

import com.talvetra.android.fep.prediction.FetchChannel
import com.talvetra.android.fep.prediction.ScoredData

suspend fun List<ScoredData>?.addToChannel() {
    this?.let {
        FetchChannel.instance.submitFetchList(it)
    }
}
