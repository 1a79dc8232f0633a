package com.talvetra.momo.mk.util

import android.net.Uri

/**
 * Mini-app (MK) pages are web pages addressed with a "_bid" (the mini app's id) in their query.
 */
object MkUrlHelper {
    @JvmStatic
    fun isMiniAppUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val uri = Uri.parse(url)
        return uri.isHierarchical && !uri.getQueryParameter("_bid").isNullOrEmpty()
    }
}
