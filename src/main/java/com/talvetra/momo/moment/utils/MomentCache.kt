package com.talvetra.momo.moment.utils

import com.talvetra.framework.storage.kv.KV
import org.json.JSONObject

/**
 * The recording screen's saved beauty values (skin_smooth, skin_whitening, thin_face, big_eye, ...),
 * kept in KV as one JSON object.
 */
object MomentCache {
    const val KEY_BEAUTY = "key_moment_beauty"

    /** The saved beauty values as Floats by name; null when none are saved. */
    @JvmStatic
    fun getBeautyValues(): Map<String, Any?>? {
        val json = JSONObject(KV.getString(KEY_BEAUTY, null) ?: return null)
        return json.keys().asSequence().associateWith { json.getDouble(it).toFloat() }
    }
}
