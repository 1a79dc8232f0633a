package com.talvetra.momo.feed.bean

import android.content.Context

/** Opens the feed publish page for a request. */
interface FeedNavigator {
    fun open(context: Context, request: FeedRequestBuilder)
}
