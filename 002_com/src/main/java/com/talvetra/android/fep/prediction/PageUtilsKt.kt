package com.talvetra.android.fep.prediction

import com.talvetra.android.fep.prediction.PredictionManager.PageType

internal fun String.majorVersion(pageType: PageType): String {
    return when (pageType) {
        PageType.Native -> ""
        // Digits from "/v-/<n>.x/", e.g. "/v-/3.x/" gives "3"; no match gives "default".
        PageType.Standard, PageType.Legacy -> Regex("/v-/(\\d+)\\.x/").find(this)?.groupValues?.getOrNull(1)
            ?: "default"
    }
}

internal fun isHttpUrl(str: String?): Boolean {
    return str?.startsWith("http://") == true || str?.startsWith("https://") == true
}

internal fun engineName(str: String?): String {
    return when (str) {
        null -> ""
        "1" -> "MK"
        else -> "MLN"
    }
}

internal fun extractBid(fromUrl: String?): String? {
    return fromUrl?.let {
        // The character before bid must not be i, so ibid= is skipped; bid= at the very start
        // never matches.
        Regex("[^i]bid=(\\w+)").find(it)?.groupValues?.getOrNull(1)
    }
}

/**
 * The page's URL without its query and fragment, so visits with other parameters share one key;
 * a Native page's value is kept as it is.
 */
internal fun normalizeUrl(url: String, pageType: PageType): String {
    return if (pageType == PageType.Native) url else url.substringBefore('#').substringBefore('?')
}
