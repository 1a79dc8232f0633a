package com.talvetra.momo.feed.bean

/** A feed post made of one picture (at imagePath, handed on as its picUrl), with its type, text and tail resource. */
class FeedPublishParams(imagePath: String) : PicPublishOptions() {
    var type: Int = 0

    init {
        picUrl = imagePath
    }

    fun withType(type: Int) = apply { this.type = type }

    fun withContent(content: String?) = apply { contentText = content }

    fun withResource(resource: String?) = apply { tailResourceString = resource }
}
