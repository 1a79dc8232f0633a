package com.talvetra.momo.feed.player.preload

import com.talvetra.framework.storage.kv.KV

/**
 * The feed videos' preloading: on when its switch (KV "key_video_preload_enabled") is on, and ready
 * once videos have been handed to it.
 */
class IJKMediaPreLoader private constructor() {
    private val pending = ArrayList<Any?>()

    fun isPreloadEnabled(): Boolean = KV.getBoolean(KEY_ENABLED, false)

    fun isPreloadReady(): Boolean = isPreloadEnabled() && synchronized(pending) { pending.isNotEmpty() }

    /** Keeps the videos to preload; nothing while preloading is off. */
    fun preload(videos: List<Any?>?) {
        if (videos == null || !isPreloadEnabled()) return
        synchronized(pending) { pending.addAll(videos) }
    }

    companion object {
        const val KEY_ENABLED = "key_video_preload_enabled"
        private val instance = IJKMediaPreLoader()

        @JvmStatic
        fun getInstance() = instance
    }
}
