/*
 * Each router method hands its call to one of the video service, preloader or play-logger
 * singletons. Auto-play is the one exception: it checks guests first, then defers to the stored
 * setting.
 */
package com.talvetra.android.router.momo.business

import com.talvetra.momo.AppSession
import com.talvetra.momo.feed.MicroVideoPlayLogger
import com.talvetra.momo.feed.player.preload.IJKMediaPreLoader
import com.talvetra.momo.feed.service.VideoService
import com.talvetra.momo.guest.GuestConfig
import com.talvetra.momo.luaview.lt.SettingKVUtils

/**
 * Feed 视频路由实现
 */
class FeedVideoRouterImpl : FeedVideoRouter {
    override fun getFeedVideoUrl(feedVideoId: String): String {
        return VideoService.getFeedVideoUrl(feedVideoId)
    }

    override fun preloadVideos(lists: List<Any>) {
        @Suppress("UNCHECKED_CAST")
        IJKMediaPreLoader.getInstance().preload(lists as? MutableList<com.talvetra.momo.feed.bean.MicroVideo>)
    }

    override fun setMicroVideoAutoPlay(autoPlay: Boolean) {
        MicroVideoPlayLogger.getInstance().setAutoPlay(autoPlay)
    }

    override fun isAutoPlayEnabled(): Boolean {
        // A null current user counts as a guest. A guest gets false unless the guest config
        // enables auto-play, while a signed-in user goes straight to VideoService.canAutoPlay with
        // the stored auto-play type.
        if (AppSession.getCurrentUser() == null) {
            val guestConfig = GuestConfig.getInstance()

            if (!guestConfig.isGuestAutoPlayEnabled()) {
                return false
            }
        }

        return VideoService.canAutoPlay(SettingKVUtils.getAutoPlayType())
    }
}
