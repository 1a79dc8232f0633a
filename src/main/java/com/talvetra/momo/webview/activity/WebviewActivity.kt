/*
 * Builds the intent that opens the web screen with its "url" extra, and starts it with a "title"
 * extra added.
 */
package com.talvetra.momo.webview.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The app's web page screen (extras "url", "title").
 */
class WebviewActivity : Activity() {
    companion object {
        @JvmStatic
        fun intent(context: Context, url: String): Intent {
            val intent = Intent(context, WebviewActivity::class.java).putExtra("url", url)
            // A non-Activity context, such as the application, cannot start an activity without
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

        @JvmStatic
        fun startWithTitle(context: Context, url: String, title: String) {
            context.startActivity(intent(context, url).putExtra("title", title))
        }
    }
}
