package com.talvetra.momo.feed.bean

/**
 * A feed's short video: its id and where it is served.
 */
class MicroVideo(val videoId: String, val url: String)
