package com.talvetra.momo.maingroup.manager

/**
 * The home frame settings of one business: the config the server gave it (JSON), if any.
 */
class FrameConfig(val businessKey: String, val config: String?) {
    /** The frame's background image, from the config's "bgImage". */
    val bgImage: String?
        get() = config?.let { org.json.JSONObject(it).optString("bgImage", null) }
}
