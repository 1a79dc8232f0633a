package com.talvetra.momo.homepage.config

import com.talvetra.framework.storage.kv.KV

/** Whether the server switched the home page on (KV), off until told. */
object HomePageConfig {
    const val KEY_ENABLED = "key_homepage_enabled"

    @JvmStatic
    fun isEnabled(): Boolean = KV.getBoolean(KEY_ENABLED, false)
}
