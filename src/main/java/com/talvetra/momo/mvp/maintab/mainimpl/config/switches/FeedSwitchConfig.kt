package com.talvetra.momo.mvp.maintab.mainimpl.config.switches

import com.talvetra.framework.storage.kv.KV

/**
 * The feed switch value, kept in KV; 0 until it is stored.
 */
class FeedSwitchConfig private constructor() {
    fun getSwitchValue(): Int = KV.getInt(KEY, 0)

    companion object {
        const val KEY = "key_feed_switch"
        private val instance = FeedSwitchConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
