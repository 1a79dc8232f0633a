package com.talvetra.momo.forum.activity

import android.app.Activity
import android.content.Intent

/**
 * Publishes a recorded clip to a circle (extras "app_id", "local_path", "source").
 */
class PublishCircleActivity : Activity() {
    companion object {
        /** A null activity opens nothing. */
        @JvmStatic
        fun start(activity: Activity?, appId: String?, localPath: String?, source: String) {
            activity ?: return
            activity.startActivity(Intent(activity, PublishCircleActivity::class.java)
                .putExtra("app_id", appId).putExtra("local_path", localPath).putExtra("source", source))
        }
    }
}
