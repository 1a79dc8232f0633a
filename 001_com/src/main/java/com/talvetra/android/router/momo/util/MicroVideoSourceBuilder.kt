/*
 * Builds a micro-video source action string from three parts. Two come from the player pool
 * manager, its source type and log source; the third is a web source read from the launching
 * activity's intent. The manager is fetched from the factory on each access, so nothing is cached
 * between calls.
 */
package com.talvetra.android.router.momo.util

import android.content.Context
import android.content.Intent
import com.talvetra.framework.base.BaseActivity
import com.talvetra.momo.feed.player.MicroVideoPlayerPoolManagerFactory
import com.talvetra.momo.innergoto.matcher.MicroVideoMatcher
import com.talvetra.momo.luaview.utils.VideoSourceBuilder

class MicroVideoSourceBuilder : VideoSourceBuilder {

    private fun getActivityIntent(activity: BaseActivity): Intent? {
        return activity.intent
    }

    /**
     * Falls back to an empty string when the context is not a BaseActivity, its intent is null, or
     * KEY_WEB_SOURCE is absent.
     */
    private fun getWebSource(context: Context): String {
        var webSource = ""
        if (context is BaseActivity) {
            if (getActivityIntent(context) != null) {
                val extra = getActivityIntent(context)?.getStringExtra("KEY_WEB_SOURCE")
                if (extra != null) {
                    webSource = extra
                }
            }
        }
        return webSource
    }

    private val sourceType: String?
        get() = MicroVideoPlayerPoolManagerFactory.getManager().microVideoSourceType

    override fun buildSource(context: Context): String {
        // The arguments go in this order: source type, log source, web source.
        return MicroVideoMatcher.buildAction(
                sourceType,
                MicroVideoPlayerPoolManagerFactory.getManager().getLogSource(),
                getWebSource(context)
        )
    }
}
