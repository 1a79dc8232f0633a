/*
 * Opens the feed by passing the context and feed id to SingleFeedVisitorActivity.start, which
 * launches that screen.
 */
package com.talvetra.android.router.momo.business.feedvisitor

import android.content.Context
import com.talvetra.momo.feed.activity.SingleFeedVisitorActivity

internal class FeedVisitorRouterImpl:FeedVisitorRouter {
    override fun openSingleFeed(context: Context, feedId: String, ownerType: Int) {
        SingleFeedVisitorActivity.start(context, feedId)
    }
}
