/*
 * Declares a keyed JSON source with a nullable synchronous fetch and a callback-based variant.
 */
package com.talvetra.android.router.momo

import org.json.JSONObject

interface JsonRouter {
    fun getKey() : String
    fun fetchJson(keys:MutableList<String>) : JSONObject?
    fun fetchJsonAsync(keys: MutableList<String>, callback : (JSONObject) -> Unit)
}
