package com.talvetra.momo.feed.ui

/**
 * Whether a feed publish is running; the publish page sets it while it uploads.
 */
object CachePublishType {
    @Volatile
    private var publishing = false

    @JvmStatic
    fun isPublishing(): Boolean = publishing

    @JvmStatic
    fun setPublishing(publishing: Boolean) {
        this.publishing = publishing
    }
}
