package com.talvetra.momo.moment.config.switches

import com.talvetra.framework.storage.kv.KV

/**
 * The moment switch value, kept in KV; 0 until it is stored.
 */
class MomentSwitchConfig private constructor() {
    fun getSwitchValue(): Int = KV.getInt(KEY, 0)

    companion object {
        const val KEY = "key_moment_switch"
        private val instance = MomentSwitchConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
