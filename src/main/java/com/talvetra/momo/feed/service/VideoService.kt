package com.talvetra.momo.feed.service

import com.talvetra.mmutil.NetUtils

/**
 * The feed's videos: where a video is served, and whether the auto-play setting plays now
 * (0 on Wi-Fi only, 1 always, any other never).
 */
object VideoService {
    @JvmStatic
    fun getFeedVideoUrl(feedVideoId: String): String = "https://video.talvetra.com/feed/$feedVideoId.mp4"

    @JvmStatic
    fun canAutoPlay(autoPlayType: Int): Boolean = when (autoPlayType) {
        0 -> NetUtils.isWifi()
        1 -> true
        else -> false
    }
}
