package com.talvetra.android.mm.cement2

/**
 * Each instance gets its own mutable map by default, though it is typed as a read-only Map.
 */
data class BuilderContext(val args: Map<String, Any> = mutableMapOf<String, Any>()) {
}
