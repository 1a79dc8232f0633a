/*
 * Opens each kind of page by passing the context and URL to the start function of the matching
 * activity, MomoMKWebActivity or WebPanelActivity.
 */
package com.talvetra.android.router.momo.util

import android.content.Context
import com.talvetra.momo.mk.MomoMKWebActivity
import com.talvetra.momo.videochat.friendvideo.videoOrderRoom.activity.WebPanelActivity

class WebPageRouterImpl : WebPageRouter {
    override fun openMkWebPage(context: Context, url: String) {
        MomoMKWebActivity.start(context, url)
    }

    override fun openWebPanel(context: Context, url: String) {
        WebPanelActivity.start(context, url)
    }
}
