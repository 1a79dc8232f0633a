/*
 * Declares one call that records send and receive counts along with two further values.
 */
package com.talvetra.android.router.momo.util

interface TrafficRecorder {
    fun recordTraffic(sendCount: Long, recvCount: Long, sval: Int, hval: Int)
}
