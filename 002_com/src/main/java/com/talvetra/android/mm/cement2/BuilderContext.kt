package com.talvetra.android.mm.cement2

/**
 * Each instance gets its own mutable map by default.
 */
data class BuilderContext(val extras: MutableMap<String, Any> = mutableMapOf<String, Any>()) {
}
