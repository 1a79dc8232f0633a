package com.talvetra.momo.statistics.traffic.helper

import com.talvetra.framework.storage.kv.KV

/**
 * Adds up the bytes sent and received, by the kind of traffic (sval, hval), in KV
 * ("key_traffic_<sval>_<hval>_send" and "_recv").
 */
object TrafficHelper {
    @JvmStatic
    @Synchronized
    fun recordTraffic(sendCount: Long, recvCount: Long, sval: Int, hval: Int) {
        val key = "key_traffic_${sval}_$hval"
        KV.saveValue("${key}_send", KV.getLong("${key}_send", 0) + sendCount)
        KV.saveValue("${key}_recv", KV.getLong("${key}_recv", 0) + recvCount)
    }
}
