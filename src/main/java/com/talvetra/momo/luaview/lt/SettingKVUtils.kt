package com.talvetra.momo.luaview.lt

import com.talvetra.framework.storage.kv.KV

/**
 * The settings the Lua setting pages keep in KV: the video auto-play type (0 on Wi-Fi only, the
 * default).
 */
object SettingKVUtils {
    @JvmStatic
    fun getAutoPlayType(): Int = KV.getInt("key_auto_play_type", 0)
}
