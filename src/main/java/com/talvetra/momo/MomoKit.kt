package com.talvetra.momo

import com.talvetra.framework.storage.kv.KV

/**
 * App-wide state of the running app.
 */
object MomoKit {
    const val KEY_APP_CONFIG_ENABLED = "key_app_config_enabled"
    const val KEY_APP_CONFIG_VALUE = "key_app_config_value"

    /** Whether the server's app config is switched on; off until it is stored. */
    @JvmStatic
    fun isAppConfigEnabled(): Boolean = KV.getBoolean(KEY_APP_CONFIG_ENABLED, false)

    @JvmStatic
    fun getAppConfigValue(): String = KV.getString(KEY_APP_CONFIG_VALUE, "")
}
