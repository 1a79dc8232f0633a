/*
 * Describes one page and derives its identifiers. Standard and Legacy pages build keys from the
 * bid and the resolved URL, while other page types use the name. Each derived value is computed
 * lazily on first access and then kept. The constructor fields are read-only except viewType,
 * which plays no part in any key.
 */
package com.talvetra.android.fep.prediction

import android.net.Uri

data class Page(
    val name: String?,
    val bid: String?,
    val originUrl: String?,
    val pageType: PredictionManager.PageType,
    var viewType: PredictionManager.Scope,
) {
    // Legacy pages run their URL through the configured transformer, falling back to the original URL.
    val resolvedName: String? by lazy {
        if (pageType == PredictionManager.PageType.Legacy) {
            // Any exception thrown by the transformer, or a null result from it, falls back to
            // originUrl.
            runCatching {
                PredictionConfig.urlTransformer(originUrl)
            }.getOrNull()
                ?: originUrl
        } else {
            originUrl
        }
    }
    /**
     * Empty when bid is null, empty or "0". Otherwise the bid, the normalized URL and the last
     * path segment are joined by underscores, for example bid "7" gives
     * "7_<normalized>_<segment>". A null resolvedName appends the text "null". Other page types
     * use the name, with a null name becoming "".
     */
    val statKey: String by lazy {
        when (pageType) {
            PredictionManager.PageType.Standard, PredictionManager.PageType.Legacy -> {
                if (bid.isNullOrEmpty() || bid == "0") "" else buildString {
                    append(bid)
                    append("_")
                    append(resolvedName?.let { normalizeUrl(it, pageType) })
                    append("_")
                    append(resolvedName?.let { Uri.parse(it).lastPathSegment })
                }
            }

            else -> name
        } ?: ""
    }
    /**
     * Follows the same rule as statKey but stops before the last path segment, so it has only two
     * parts.
     */
    val cacheKey: String by lazy {
        when (pageType) {
            PredictionManager.PageType.Standard, PredictionManager.PageType.Legacy -> {
                if (bid.isNullOrEmpty() || bid == "0") "" else buildString {
                    append(bid)
                    append("_")
                    append(resolvedName?.let { normalizeUrl(it, pageType) })
                }
            }

            else -> name
        } ?: ""
    }
    val encodedUrl: String? by lazy { resolvedName?.let { normalizeUrl(it, pageType) } }
    /**
     * These getters run on every access but only read the lazy values.
     */
    val pageId: String get() = statKey
    val vtag: String? get() = encodedUrl
    val bigVersion: String get() = resolvedName?.majorVersion(pageType) ?: ""

    /**
     * Native pages never count as missing a bid. Other types count as missing exactly when statKey
     * and cacheKey come out empty.
     */
    fun isBidMissing(): Boolean {
        return pageType != PredictionManager.PageType.Native && (bid.isNullOrEmpty() || bid == "0")
    }
}
