/*
 * Backs KeyValueStore with the KV storage and forwards every call to the matching KV method with
 * its arguments unchanged. Single writes go through saveValue, and a whole ContentValues batch
 * goes through saveValues. Reads pass the caller's default on to KV.
 */
package com.talvetra.android.router.momo.util

import android.content.ContentValues
import com.talvetra.framework.storage.kv.KV
import com.talvetra.moarch.account.def.KeyValueStore

class KvStorage : KeyValueStore {
    override fun putAll(values: ContentValues?) {
        KV.saveValues(values)
    }

    override fun putInt(key: String, value: Int) {
        KV.saveValue(key, value)
    }

    override fun putString(key: String, newValue: String?) {
        KV.saveValue(key, newValue)
    }

    override fun hasKey(key: String): Boolean {
        return KV.contains(key)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return KV.getInt(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return KV.getString(key, defaultValue)
    }

    override fun remove(key: String) {
        KV.remove(key)
    }
}
