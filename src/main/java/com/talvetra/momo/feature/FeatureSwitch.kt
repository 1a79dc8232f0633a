package com.talvetra.momo.feature

import com.talvetra.framework.storage.kv.KV

/**
 * The feature switch, kept in KV; off until it is stored.
 */
object FeatureSwitch {
    const val KEY = "key_feature_switch"

    @JvmStatic
    fun isEnabled(): Boolean = KV.getBoolean(KEY, false)
}
