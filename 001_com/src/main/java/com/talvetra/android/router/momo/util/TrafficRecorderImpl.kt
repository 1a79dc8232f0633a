/*
 * Records traffic by passing all four arguments, in the same order, to
 * TrafficHelper.recordTraffic.
 */
package com.talvetra.android.router.momo.util

import com.talvetra.momo.statistics.traffic.helper.TrafficHelper

class TrafficRecorderImpl : TrafficRecorder {
    override fun recordTraffic(sendCount: Long, recvCount: Long, sval: Int, hval: Int) {
        TrafficHelper.recordTraffic(sendCount, recvCount, sval, hval)
    }
}
