package com.talvetra.momo.util

import com.talvetra.framework.storage.kv.KV

/** The app's settings that the server hands out, kept in KV. */
class AppConfig private constructor() {
    /** The app's mode (KV "app_mode"); 0 until the server sets another. */
    val appMode: Int
        get() = KV.getInt(KEY_APP_MODE, 0)

    /** Whether the games run their optimized mode (KV "use_optimize", 1 on), off until set. */
    val useOptimize: Int
        get() = KV.getInt(KEY_USE_OPTIMIZE, 0)

    companion object {
        const val KEY_APP_MODE = "app_mode"
        const val KEY_USE_OPTIMIZE = "use_optimize"

        @JvmStatic
        val instance = AppConfig()
    }
}
