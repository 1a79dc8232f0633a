/*
 * Holds one scored entry, with matching Gson and Moshi field names. Its identity is bid plus
 * newest_version only, so a set or map treats entries as equal even when their score, version,
 * URLs or pageType differ. pageType has no default and must always be given.
 */
package com.talvetra.android.fep.prediction

import com.google.gson.annotations.Expose
import com.squareup.moshi.Json

data class ScoredData(
        @Expose
        @Json(name = "bid")
        var bid: String? = "",
        @Expose
        @Json(name = "version")
        var version: Long = 0L,
        @Expose
        @Json(name = "newest_version")
        var newest_version: Long = 0L,
        @Expose
        @Json(name = "zip_url")
        var zip_url: String? = "",
        @Expose
        @Json(name = "patch_url")
        var patch_url: String? = "",
        @Expose
        @Json(name = "pageType")
        var pageType: String?,
        @Expose
        @Json(name = "score")
        var score: Int? = 0) {

    // Equality only considers bid and newest_version
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val data = other as ScoredData

        // Two null bids compare equal through Kotlin's == on nullable strings.
        return bid == data.bid && newest_version == data.newest_version
    }

    override fun hashCode(): Int {
        // A null bid counts as 0, which keeps this consistent with equals. For example, bid null
        // and newest_version 5 give 0*31 + 5 = 5.
        return (this.bid?.hashCode() ?: 0) * 31 + this.newest_version.hashCode()
    }

    /**
     * Shows only the identity fields, for example {abc,7}.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append('{')
        sb.append(bid)
        sb.append(',')
        sb.append(newest_version)
        sb.append('}')

        return sb.toString()
    }
}
