package com.talvetra.momo.feed.bean

/** A feed post made of one picture (at imagePath), with its type, text and tail resource. */
class FeedPublishParams(val imagePath: String) : PublishOptions() {
    var type: Int = 0

    fun withType(type: Int) = apply { this.type = type }

    fun withContent(content: String?) = apply { contentText = content }

    fun withResource(resource: String?) = apply { tailResourceString = resource }
}
