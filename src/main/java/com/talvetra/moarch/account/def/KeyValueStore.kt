/*
 * Typed puts and gets by string key, each getter taking a fallback, plus a bulk put from a
 * nullable ContentValues, a presence check and removal.
 */
package com.talvetra.moarch.account.def

import android.content.ContentValues

/**
 * Key-value settings the account code reads and writes.
 */
interface KeyValueStore {
    fun putAll(values: ContentValues?)
    fun putInt(key: String, value: Int)
    fun putString(key: String, newValue: String?)
    fun hasKey(key: String): Boolean
    fun getInt(key: String, defaultValue: Int): Int
    fun getString(key: String, defaultValue: String?): String?
    fun remove(key: String)
}
