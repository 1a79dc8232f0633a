package com.talvetra.momo.feed.bean

import android.content.Context

/**
 * Opens the feed publish page with the given options.
 */
interface FeedPublishRouter {
    fun publish(context: Context?, publishOptions: PublishOptions)
}
