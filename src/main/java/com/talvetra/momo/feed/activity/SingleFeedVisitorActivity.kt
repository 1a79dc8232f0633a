/*
 * Starts the visitor screen for one feed, passing the feed id as an extra.
 */
package com.talvetra.momo.feed.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Who visited one feed (extra "feed_id").
 */
class SingleFeedVisitorActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context, feedId: String) {
            val intent = Intent(context, SingleFeedVisitorActivity::class.java).putExtra("feed_id", feedId)
            // Starting an activity from a context that is not an activity, such as the application
            // context, needs NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
