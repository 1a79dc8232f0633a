package com.talvetra.momo.feed.bean

/**
 * One @-mention in a comment: the mentioned user's momoid over the text from start to end.
 */
class CommentAtPositionBean(val start: Int, val end: Int) {
    var momoid: String? = null
}
