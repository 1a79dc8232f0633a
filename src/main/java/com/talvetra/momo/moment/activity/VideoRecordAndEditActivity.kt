package com.talvetra.momo.moment.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.talvetra.momo.moment.mvp.VideoInfoTransBean

/**
 * Records or picks media and edits it; opens with a VideoInfoTransBean (extra "key_video_info").
 */
class VideoRecordAndEditActivity : Activity() {
    companion object {
        const val KEY_VIDEO_INFO = "key_video_info"

        /** From an Activity the result comes back under requestCode; from another Context it starts in a new task. */
        @JvmStatic
        fun start(context: Context, bean: VideoInfoTransBean, requestCode: Int) {
            val intent = Intent(context, VideoRecordAndEditActivity::class.java).putExtra(KEY_VIDEO_INFO, bean)
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
