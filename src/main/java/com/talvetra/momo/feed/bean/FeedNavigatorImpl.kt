/*
 * Turns a FeedRequestBuilder into an Intent for the publish screen and starts that screen.
 */
package com.talvetra.momo.feed.bean

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talvetra.momo.publish.view.PublishFeedActivity

/** Starts PublishFeedActivity with the request's session id, title, type and extras. */
class FeedNavigatorImpl : FeedNavigator {
    override fun open(context: Context, request: FeedRequestBuilder) {
        val intent = Intent(context, PublishFeedActivity::class.java)
            .putExtra("session_id", request.sessionId)
            .putExtra("title", request.title)
            .putExtra("type", request.type)
        // Extras go in after the fixed keys, so an extra named session_id, title or type overrides
        // them.
        request.extras.forEach { (k, v) -> intent.putExtra(k, v) }
        // A context that is not an activity needs NEW_TASK to start a screen.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
