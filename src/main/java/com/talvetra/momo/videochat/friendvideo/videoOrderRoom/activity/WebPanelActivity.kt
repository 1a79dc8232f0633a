package com.talvetra.momo.videochat.friendvideo.videoOrderRoom.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * A web page shown as a panel over the room (extra "url").
 */
class WebPanelActivity : Activity() {
    companion object {
        @JvmStatic
        fun start(context: Context, url: String) {
            val intent = Intent(context, WebPanelActivity::class.java).putExtra("url", url)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
