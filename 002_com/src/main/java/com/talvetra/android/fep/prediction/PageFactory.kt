/*
 * Builds Page instances, exposed through @JvmStatic so Java callers can use them as plain static
 * calls.
 */
package com.talvetra.android.fep.prediction

object PageFactory {
    @JvmStatic
    fun createPage(name: String?, viewType: PredictionManager.Scope = PredictionManager.Scope.Local): Page {
        // Native pages get an empty bid and URL, so their keys come only from the name.
        return Page(
            name = name,
            bid = "",
            originUrl = "",
            pageType = PredictionManager.PageType.Native,
            viewType = viewType
        )
    }

    @JvmStatic
    fun createPageFull(
        name: String?,
        bid: String?,
        originUrl: String?,
        pageType: PredictionManager.PageType,
        viewType: PredictionManager.Scope
    ): Page {
        return Page(
            name = name,
            bid = bid,
            originUrl = originUrl,
            pageType = pageType,
            viewType = viewType
        )
    }
}
