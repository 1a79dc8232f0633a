package com.talvetra.android.module.feed.broadcast

import android.content.Context
import com.talvetra.android.router.feed.FeedRouter
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.momo.util.BroadcastHelper

/**
 * Listens, from its creation until unregister, for the feed broadcasts: a feed published or
 * removed.
 */
class FeedReceiver(context: Context) : BaseReceiver(context), FeedRouter.ReceiverHandle {
    init {
        register(ACTION_FEED_PUBLISHED, ACTION_FEED_REMOVED)
    }

    override fun unregister() = BroadcastHelper.unregisterReceiver(context, this)

    companion object {
        const val ACTION_FEED_PUBLISHED = "com.talvetra.momo.action.FEED_PUBLISHED"
        const val ACTION_FEED_REMOVED = "com.talvetra.momo.action.FEED_REMOVED"
    }
}
