package com.talvetra.momo.feed.bean

/** What a feed page opens with: the session it comes from, its title, type and extras. */
class FeedRequestBuilder(val sessionId: String?) {
    var title: String? = null
        private set
    var type: Int = 0
        private set
    var extras: Map<String, String> = emptyMap()
        private set

    fun setTitle(title: String?) = apply { this.title = title }

    fun setType(type: Int) = apply { this.type = type }

    fun withExtras(extras: Map<String, String>) = apply { this.extras = extras }
}
