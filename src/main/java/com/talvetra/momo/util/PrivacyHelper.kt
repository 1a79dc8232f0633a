package com.talvetra.momo.util

import com.talvetra.framework.storage.kv.KV

/** Whether the user agreed to the privacy terms (kept in KV). */
object PrivacyHelper {
    private const val KEY_AGREED = "key_privacy_agreed"

    fun agreePrivacy() = KV.saveValue(KEY_AGREED, true)

    fun isAgreed(): Boolean = KV.getBoolean(KEY_AGREED, false)
}
