package com.talvetra.momo.home.manager

import com.talvetra.framework.storage.kv.KV
import com.talvetra.momo.maingroup.manager.FrameConfig

/**
 * The home frames' settings by business, kept in KV ("key_frame_config_<business>").
 */
object HomeFrameManager {
    @JvmStatic
    fun getFrameConfig(businessKey: String) = FrameConfig(businessKey, KV.getString("key_frame_config_$businessKey", null))
}
