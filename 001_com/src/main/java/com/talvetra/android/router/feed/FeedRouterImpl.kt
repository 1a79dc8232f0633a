/*
 * Implements FeedRouter by handing work to the feed module. Receivers are FeedReceiver instances
 * whose callbacks reach the caller through ReceiveListenerAdapter. Comment formatting converts the
 * router beans to CommentAtPositionBean before calling CommentAtUtil.
 */
package com.talvetra.android.router.feed

import android.content.Context
import android.content.Intent
import com.talvetra.android.module.feed.broadcast.FeedReceiver
import com.talvetra.framework.base.BaseReceiver
import com.talvetra.momo.feed.bean.CommentAtPositionBean
import com.talvetra.momo.feed.util.CommentAtUtil

class FeedRouterImpl : FeedRouter {

    override fun createReceiver(context: Context, receiveListener: FeedRouter.ReceiveListener): FeedRouter.ReceiverHandle {
        // The returned FeedReceiver is cast to ReceiverHandle, so the caller releases it through
        // unregister.
        return FeedReceiver(context).apply {
            setReceiveListener(ReceiveListenerAdapter(receiveListener))
        } as FeedRouter.ReceiverHandle
    }

    override fun formatCommentContent(content: String, contentAtList: List<AtPositionBean>?): String {
        // A null list stays null when passed on, while an empty list becomes an empty ArrayList,
        // so the two cases reach CommentAtUtil differently.
        var internalList: ArrayList<CommentAtPositionBean>? = null
        if (contentAtList != null) {
            internalList = ArrayList<CommentAtPositionBean>()
            for (bean in contentAtList) {
                // Copies the start and end positions and the momoid of each entry, keeping the
                // input order.
                internalList.add(CommentAtPositionBean(bean.startPosition, bean.endPosition).apply { this.momoid = bean.momoid })
            }
        }
        return CommentAtUtil.toJsonString(content, internalList)
    }

    /**
     * Bridges the router's listener to the BaseReceiver listener type that FeedReceiver accepts,
     * passing each Intent through unchanged, null included.
     */
    private class ReceiveListenerAdapter(val listener: FeedRouter.ReceiveListener) : BaseReceiver.ReceiveListener {
        override fun onReceive(intent: Intent?) {
            listener.onReceive(intent)
        }

    }

}
