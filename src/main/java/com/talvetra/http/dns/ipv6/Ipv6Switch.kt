package com.talvetra.http.dns.ipv6

import com.talvetra.framework.storage.kv.KV

/**
 * The IPv6 network switch, kept in KV; off until it is stored.
 */
object Ipv6Switch {
    const val KEY = "key_ipv6_switch"

    @JvmStatic
    fun isEnabled(): Boolean = KV.getBoolean(KEY, false)
}
