/*
 * Declares feed operations reached through a router: creating a broadcast receiver that is
 * released through ReceiverHandle.unregister, and formatting comment text together with its
 * AtPositionBean positions.
 */
package com.talvetra.android.router.feed

import android.content.Context
import android.content.Intent

interface FeedRouter {

    fun createReceiver(context: Context, receiveListener: ReceiveListener): ReceiverHandle

    fun formatCommentContent(content: String, contentAtList: List<AtPositionBean>?): String

    interface ReceiverHandle {
        fun unregister()
    }

    interface ReceiveListener {
        fun onReceive(intent: Intent?)
    }
}
