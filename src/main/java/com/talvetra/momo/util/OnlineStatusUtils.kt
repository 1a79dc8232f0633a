package com.talvetra.momo.util

import com.talvetra.framework.storage.kv.KV

/**
 * The signed-in user's online status (KV "key_online_status", 0 online) and the goto of a live
 * mark: its action with the type as params.
 */
object OnlineStatusUtils {
    @JvmStatic
    fun getOnlineStatus(): Int = KV.getInt("key_online_status", 0)

    @JvmStatic
    fun getLiveAction(action: String, type: String): String = "[|$action|$type]"
}
