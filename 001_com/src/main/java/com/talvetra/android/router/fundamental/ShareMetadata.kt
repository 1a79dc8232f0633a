/*
 * Exposes an enabled flag, a title, and string or float maps for headers, tags, weights, scores
 * and extras.
 */
package com.talvetra.android.router.fundamental

interface ShareMetadata {

    fun isEnabled() : Boolean

    fun getHeaders() : Map<String, String>

    fun getTitle() : String

    fun getTags(): Map<String, String>

    fun getWeights(): Map<String, Float>

    fun getScores(): Map<String, Float>

    fun getExtras(): Map<String, String>
}
