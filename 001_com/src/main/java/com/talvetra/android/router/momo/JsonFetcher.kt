/*
 * Declares fetching a JSONObject for a URL; implementations may throw any Exception.
 */
package com.talvetra.android.router.momo

import org.json.JSONObject

interface JsonFetcher {
    @Throws(Exception::class)
    fun fetch(url: String) : JSONObject
}
