package com.talvetra.android.fep.prediction

object PageFactory {
    /**
     * Native with empty bid and URL, so isBidMissing() is false and both keys come from name
     * alone.
     */
    @JvmStatic
    fun createPage(name: String?, viewType: Result2.ViewType = Result2.ViewType.Local): Page {
        return Page(
            name = name,
            bid = "",
            originUrl = "",
            pageType = Result2.PageType.Native,
            viewType = viewType
        )
    }

    /**
     * Passes every field through unchanged; bid and URL are not checked here.
     */
    @JvmStatic
    fun createPageFull(
        name: String?,
        bid: String?,
        originUrl: String?,
        pageType: Result2.PageType,
        viewType: Result2.ViewType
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
