/*
 * Opens the mini-app web screen, passing the page address as the "url" extra.
 */
package com.talvetra.momo.mk

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The mini-app (MK) web page screen (extra "url").
 */
class MomoMKWebActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, MomoMKWebActivity::class.java).putExtra("url", url)
            // Without an Activity context there is no task to start into, so the new-task flag is
            // added.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
