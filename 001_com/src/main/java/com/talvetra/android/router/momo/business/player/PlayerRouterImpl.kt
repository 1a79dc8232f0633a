/*
 * Answers both preload queries by asking the shared IJKMediaPreLoader instance, and keeps no state
 * of its own.
 */
package com.talvetra.android.router.momo.business.player

import com.talvetra.momo.feed.player.preload.IJKMediaPreLoader

class PlayerRouterImpl : PlayerRouter {

    override fun isPreloadEnabled(): Boolean {
        return IJKMediaPreLoader.getInstance().isPreloadEnabled()
    }

    override fun isPreloadReady(): Boolean {
        return IJKMediaPreLoader.getInstance().isPreloadReady()
    }
}
